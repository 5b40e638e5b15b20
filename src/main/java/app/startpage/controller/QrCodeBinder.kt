package app.startpage.controller

import android.view.View
import androidx.core.content.ContextCompat
import app.binding.TeaserCardQrcodeBinding
import app.config.CardNumber
import app.teaser.CouponCardItem
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import de.calrorix.meinbudni.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Z_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Shows the card's QR code once the view has its size, rendering it in the background if not cached
class QrCodeBinder(
    private val view: View,
    private val holder: AdapterDelegateViewBindingViewHolder<CouponCardItem, TeaserCardQrcodeBinding>,
    private val binding: TeaserCardQrcodeBinding,
    private val scope: CoroutineScope,
) : Runnable {
    /**
     * Runs on pre-draw, so binding.qrCode.width is already the laid-out size used for the render.
     */
    override fun run() {
        val it = holder.item
        val qrSettings = m1.a_2().apply {
            m(it.qrText)
            q(binding.qrCode.width)
            k(8)
            n(ErrorCorrectionLevel.M)
            p(false)
            o(0.8f)
            val colorWhite = ContextCompat.getColor(holder.context, R.color.white)
            val colorAccent =
                ContextCompat.getColor(
                    holder.context,
                    if (it.card is CardNumber.DeutschlandCard) R.color.dc_purple else R.color.belrenia
                )
            l(
                o1.a_2(
                    false,
                    colorWhite,
                    colorWhite,
                    colorAccent
                )
            )
        }
        // A bitmap cached on the item is reused, so rebinding does not render again. Only a
        // missing bitmap starts background work.
        if (null != it.qrBitmap) binding.qrCode.setImageBitmap(it.qrBitmap)
        else {
            scope.launch {
                // Only the render call leaves scope's context. The result is stored and set on the
                // view back in scope.
                val bitmap = withContext(Z_2.b()) {
                    l1.a_2.g(qrSettings)
                }
                // On success the bitmap is cached on the item for later binds. On failure a line
                // is logged and the view keeps its previous image.
                if (null != bitmap.a()) {
                    it.qrBitmap = bitmap.a()
                    binding.qrCode.setImageBitmap(it.qrBitmap)
                } else T6.a_2.b("Unable to load qr code")
            }
        }
    }
}
