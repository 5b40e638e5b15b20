/*
 * Renders the loyalty card's QR code into the card view and keeps the result on the
 * CouponCardItem. It runs once as a pre-draw callback, when the QR view has its laid-out width. If
 * the item already holds a bitmap, that bitmap is used and nothing is rendered. Otherwise the
 * render runs on the IO dispatcher and the result is set from the given scope.
 */
package app.startpage.controller

import android.view.View
import androidx.core.content.ContextCompat
import app.binding.TeaserLoyaltyCardQrcodeBinding
import app.config.CardNumber
import com.github.sumimakito.awesomeqr.AwesomeQrRenderer
import com.github.sumimakito.awesomeqr.option.RenderOption
import com.github.sumimakito.awesomeqr.option.color.Color
import customercard.CouponCardItem
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import de.calrorix.meinbudni.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

// Shows the card's QR code once the view has its size, rendering it in the background if not cached
class QrCodeBinder(
    private val view: View,
    private val holder: AdapterDelegateViewBindingViewHolder<CouponCardItem, TeaserLoyaltyCardQrcodeBinding>,
    private val binding: TeaserLoyaltyCardQrcodeBinding,
    private val scope: CoroutineScope,
) : Runnable {
    override fun run() {
        val it = holder.item
        val qrSettings = RenderOption().apply {
            content = it.qrText
            // Uses the measured width, which is 0 before layout, so run depends on being called
            // after the view is laid out.
            size = binding.qrCode.width
            borderWidth = 8
            ecl = ErrorCorrectionLevel.M
            roundedPatterns = false
            patternScale = 0.8f
            val colorWhite = ContextCompat.getColor(holder.context, R.color.white)
            // The dark colour is dc_purple for a DeutschlandCard and the belrenia colour for any
            // other card, matching the card backgrounds.
            val colorAccent =
                ContextCompat.getColor(
                    holder.context,
                    if (it.card is CardNumber.DeutschlandCard) R.color.dc_purple else R.color.belrenia
                )
            color = (
                Color(
                    false,
                    colorWhite,
                    colorWhite,
                    colorAccent
                )
            )
        }
        // A cached bitmap skips rendering, so rebinding the same item draws it at once. The
        // options built above are then unused.
        if (null != it.qrBitmap) binding.qrCode.setImageBitmap(it.qrBitmap)
        else {
            scope.launch {
                val bitmap = withContext(Dispatchers.IO) {
                    AwesomeQrRenderer.render(qrSettings)
                }
                if (null != bitmap.bitmap) {
                    // Stored on the item so later binds of it take the cached path.
                    it.qrBitmap = bitmap.bitmap
                    binding.qrCode.setImageBitmap(it.qrBitmap)
                } else Logger.w("Unable to load qr code")
            }
        }
    }
}
