/*
 * Carries an optional bitmap, a scale, a cell width and height, and private bounds, all with
 * defaults.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.RectF

class ImageFrame (
        val bitmap: Bitmap? = null,
        val scale: Float = 0.2f,
        val cellWidth: Int = 8,
        val cellHeight: Int = 10,
        private val bounds: RectF? = null
        )
{
}
