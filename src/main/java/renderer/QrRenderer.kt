/*
 * Renders QrSettings.text as a QR bitmap in two stages: ZXing builds a matrix with one cell per
 * module, and the code then scales that matrix by hand into an ARGB pixel array. The module size
 * is the drawable span divided by the module count, rounded down to whole pixels when adjustSize
 * is set. Each module is drawn as a centred square shrunk by patternScale, except the dark cells
 * of the three finder patterns, which fill their whole module. The finished bitmap is wrapped in a
 * QrCodeResult.
 */
package renderer

import android.graphics.Bitmap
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
        // The drawable span is the requested size less both margins, shared evenly by the modules:
        // size 300, margin 20 and 25 modules give 260 / 25 = 10.4 pixels per module.
        var moduleSize = (settings.size - 2 * settings.margin).toFloat() / modules
        if (settings.adjustSize) {
            // Rounding down keeps module edges on whole pixels, so the bitmap can come out smaller
            // than asked: 10.4 becomes 10 and the size 250 + 40 = 290. A span under one pixel per
            // module is raised to 1, which makes the bitmap larger than asked.
            moduleSize = moduleSize.toInt().coerceAtLeast(1).toFloat()
        }
        val size = (moduleSize * modules).toInt() + 2 * settings.margin
        val style = settings.style
        // The margin each side of a module that stays background: a patternScale of 0.8 gives 0.1,
        // so a module paints from 0.1 up to just under 0.9 of its width and height.
        val inset = (1f - settings.patternScale) / 2f
        // Pixels are set directly: each pixel inside the code takes the colour of its module when
        // it lies in the module's painted square, else the background. The dark modules of the
        // three position patterns are painted whole, so that a scanner finds the code.
        val pixels = IntArray(size * size) { style.paintedColor }
        for (y in settings.margin until size - settings.margin) {
            // The cap keeps a pixel on the far edge, where float division can reach modules
            // exactly, inside the last module.
            val my = ((y - settings.margin) / moduleSize).toInt().coerceAtMost(modules - 1)
            // The pixel's position inside its module, from 0 up to under 1, tested against the
            // inset below.
            val fy = (y - settings.margin) / moduleSize - my
            for (x in settings.margin until size - settings.margin) {
                val mx = ((x - settings.margin) / moduleSize).toInt().coerceAtMost(modules - 1)
                val fx = (x - settings.margin) / moduleSize - mx
                val whole = matrix[mx, my] && isPositionPattern(mx, my, modules)
                if (whole || fx >= inset && fx < 1f - inset && fy >= inset && fy < 1f - inset) {
                    pixels[y * size + x] = if (matrix[mx, my]) style.allEdgesInkColor else style.markedEdgeInkColor
                }
            }
        }
        // The pixel array is row-major with size pixels per row, matching the index y * size + x
        // used above.
        val bitmap = Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
        return QrCodeResult(bitmap)
    }

    // The three 7 x 7 finder patterns in the corners (not the bottom right one)
    private fun isPositionPattern(x: Int, y: Int, modules: Int) =
        (x < 7 && y < 7) || (x >= modules - 7 && y < 7) || (x < 7 && y >= modules - 7)
}
