// Stand-in for AwesomeQRCode's renderer (com.github.sumimakito:awesomeqrcode, not served): encodes
// the option's content with zxing (com.google.zxing:core, in pom.xml) at its error-correction level
// and paints the modules into a size x size bitmap: the border in the background colour, light
// modules in the light colour, dark modules in the dark colour, data modules shrunk to
// patternScale of a module around their centre (round if roundedPatterns), the three position
// patterns whole. Pixels are set directly, so no Canvas is needed.
package com.github.sumimakito.awesomeqr

import android.graphics.Bitmap
import com.github.sumimakito.awesomeqr.option.RenderOption
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter

class AwesomeQrRenderer {
    companion object {
        @JvmStatic
        fun render(renderOptions: RenderOption): RenderResult {
            val size = renderOptions.size
            val border = renderOptions.borderWidth
            if (size <= 2 * border) return RenderResult(null)
            // With no requested width, zxing gives one pixel a module; margin 0 as the border is ours
            val modules = try {
                QRCodeWriter().encode(
                    renderOptions.content, BarcodeFormat.QR_CODE, 0, 0,
                    mapOf(
                        EncodeHintType.ERROR_CORRECTION to renderOptions.ecl,
                        EncodeHintType.MARGIN to 0,
                        EncodeHintType.CHARACTER_SET to "UTF-8",
                    )
                )
            } catch (e: WriterException) {
                return RenderResult(null)
            }
            val count = modules.width
            val moduleSize = (size - 2 * border).toFloat() / count
            val colors = renderOptions.color
            val scale = renderOptions.patternScale.coerceIn(0f, 1f)
            val pixels = IntArray(size * size) { colors.background }
            for (y in border until size - border) {
                val my = ((y - border) / moduleSize).toInt().coerceAtMost(count - 1)
                // Offset of the pixel's centre from its module's centre, in modules
                val dy = (y - border + 0.5f) / moduleSize - my - 0.5f
                for (x in border until size - border) {
                    val mx = ((x - border) / moduleSize).toInt().coerceAtMost(count - 1)
                    val dark = modules.get(mx, my) && (isPositionPattern(mx, my, count) || run {
                        val dx = (x - border + 0.5f) / moduleSize - mx - 0.5f
                        val half = scale / 2
                        if (renderOptions.roundedPatterns) dx * dx + dy * dy <= half * half
                        else Math.abs(dx) <= half && Math.abs(dy) <= half
                    })
                    pixels[y * size + x] = if (dark) colors.dark else colors.light
                }
            }
            return RenderResult(Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888))
        }

        // The three 7 x 7 finder patterns in the corners (not the bottom right one)
        private fun isPositionPattern(x: Int, y: Int, count: Int) =
            (x < 7 && y < 7) || (x >= count - 7 && y < 7) || (x < 7 && y >= count - 7)
    }
}
