package renderer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import app.qr2.QrSettings
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import qrresult.QrCodeResult

/**
 * Draws the code [QrSettings] describes: [QrSettings.margin] pixels of background round a square
 * of [QrSettings.size] pixels in all, modules in the colours of [QrSettings.style].
 */
object QrRenderer {

    fun render(settings: QrSettings): QrCodeResult {
        // Width and height 0 give the smallest matrix: one cell per module, no quiet zone.
        val matrix = MultiFormatWriter().encode(
            settings.text,
            settings.format,
            0,
            0,
            mapOf(
                EncodeHintType.ERROR_CORRECTION to settings.errorLevel,
                EncodeHintType.MARGIN to 0,
            )
        )
        val modules = matrix.width
        var moduleSize = (settings.size - 2 * settings.margin).toFloat() / modules
        if (settings.adjustSize) {
            moduleSize = moduleSize.toInt().coerceAtLeast(1).toFloat()
        }
        val size = (moduleSize * modules).toInt() + 2 * settings.margin
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(settings.style.paintedColor)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val inset = moduleSize * (1f - settings.patternScale) / 2f
        for (y in 0 until matrix.height) {
            for (x in 0 until modules) {
                paint.color = if (matrix[x, y]) settings.style.allEdgesInkColor else settings.style.markedEdgeInkColor
                val left = settings.margin + x * moduleSize
                val top = settings.margin + y * moduleSize
                canvas.drawRect(left + inset, top + inset, left + moduleSize - inset, top + moduleSize - inset, paint)
            }
        }
        return QrCodeResult(bitmap)
    }
}
