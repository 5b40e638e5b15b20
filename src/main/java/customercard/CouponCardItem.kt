package customercard

import android.graphics.Bitmap
import app.config.CardNumber

/**
 * The customer card teaser: the card, the QR code text carrying the card and the active coupons'
 * codes, and how many coupons are active.
 */
data class CouponCardItem(
    val qrText: String,
    val card: CardNumber,
    val couponCount: Int,
) {
    /**
     * The rendered QR code, kept so a rebind does not render it again.
     */
    var qrBitmap: Bitmap? = null
}
