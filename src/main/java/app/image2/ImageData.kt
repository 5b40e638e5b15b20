/*
 * Holds an optional bitmap, its optional source file and its image kind.
 */
package app.image2

import android.graphics.Bitmap
import java.io.File

class ImageData(val bitmap: Bitmap?, private val file: File?, private val type: ImageType) {
    enum class ImageType {
        Still, GIF, Blend
    }
}
