package app.qr2

import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import qrresult.QrCodeResult
import layout.SpacingConfig
import app.image.ImageFrame

class QrSettings() {

    var enabled = false
    /**
     * Only this class can assign result and content; other code can only read them.
     */
    var result: QrCodeResult? = null
        private set
    var content: ImageFrame? = null
        private set
    var text = "Makes QR Codes Great Again."
    var size = 600
    var margin = 30
    val showLogo = true

    var logoScale: Float = 0.4f
    var style = SpacingConfig()
    var errorLevel = ErrorCorrectionLevel.M
    var format = BarcodeFormat.QR_CODE
    /** Shrinks the image to a whole number of pixels per module, so modules are drawn crisp. */
    var adjustSize = false
    /** Share of a module's width its painted square takes, centred in the module. */
    var patternScale = 1f
}
