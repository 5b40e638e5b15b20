// Stand-in for AwesomeQRCode's render options (com.github.sumimakito:awesomeqrcode, not served):
// what AwesomeQrRenderer draws: the content, the bitmap's size in pixels, the border around the
// code in pixels, the error-correction level, how large the data modules are drawn (patternScale
// of a module, the three position patterns always whole), round or square modules, the colours.
package com.github.sumimakito.awesomeqr.option

import com.github.sumimakito.awesomeqr.option.color.Color
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

/**
 * Lacks the library's background, logo and clearBorder options, so only plain colours are drawn.
 */
class RenderOption {
    var content = "Makes QR Codes Great Again."
    var size = 600
    var borderWidth = 30
    var patternScale = 0.4f
    var roundedPatterns = false
    var color: Color = Color()
    var ecl = ErrorCorrectionLevel.M
}
