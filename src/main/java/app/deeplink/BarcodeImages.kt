/*
 * Encodes a string with ZXing and copies the resulting bit matrix, pixel by pixel, into an ARGB
 * bitmap.
 */
package app.deeplink

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException

/**
 * Renders EAN barcodes (EAN-8 card numbers, EAN-13 coupons) into bitmaps.
 */
object BarcodeImages {

    /**
     * Black bars on white, scaled to width x height. Content that is no valid EAN throws
     * IllegalArgumentException; null when the writer fails otherwise.
     */
    fun encodeBarcode(data: String, width: Int, height: Int): Bitmap? {
        val matrix = try {
            // The format follows only the length: 8 characters give EAN-8, every other length
            // EAN-13. Margin 0 adds no quiet zone around the bars.
            MultiFormatWriter().encode(
                data,
                // a customer card's number is an EAN-8, the other codes EAN-13
                if (data.length == 8) BarcodeFormat.EAN_8 else BarcodeFormat.EAN_13,
                width,
                height,
                mapOf(EncodeHintType.MARGIN to 0)
            )
        } catch (e: WriterException) {
            return null
        }
        // The bitmap takes the matrix's dimensions rather than width and height directly.
        val pixels = IntArray(matrix.width * matrix.height)
        for (y in 0 until matrix.height) {
            val offset = y * matrix.width
            for (x in 0 until matrix.width) {
                // Pixels are row-major: with a matrix 100 wide, x 3 in row 2 lands at index 203.
                pixels[offset + x] = if (matrix[x, y]) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
