/*
 * Caches rendered barcode bitmaps as PNG files, so each text and size is encoded only once.
 */
package utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.deeplink.BarcodeImages
import java.io.File
import java.io.FileOutputStream

/**
 * The barcode of [barcodeText] at width x height, read from a PNG in [directory] when one was
 * written before, else encoded and written there for the next time. Null when it can't be encoded.
 */
fun loadCachedBarcodeImage(directory: File, barcodeText: String?, width: Int, height: Int): Bitmap? {
    if (barcodeText == null) return null
    // Text and size are both in the name, so "123" at 300x100 becomes barcode_123_300x100.png,
    // kept apart from other sizes.
    val file = File(directory, "barcode_${barcodeText}_${width}x$height.png")
    if (file.exists()) {
        // A file that fails to decode yields null and falls through to re-encoding, which
        // overwrites it.
        BitmapFactory.decodeFile(file.path)?.let { return it }
    }
    val bitmap = BarcodeImages.encodeBarcode(barcodeText, width, height) ?: return null
    FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return bitmap
}
