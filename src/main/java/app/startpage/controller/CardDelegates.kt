/*
 * Builds the list adapter delegate that shows a loyalty card teaser for CouponCardItem entries.
 * The delegate inflates the card layout and, on each bind, picks the logo, background and title by
 * card type and number. It also sets which of the QR code and the no-coupons text is shown. The QR
 * image itself is drawn later by QrCodeBinder, once the view is about to draw. Taps on the info
 * icon pass the bound item's coupon count to the caller's listener.
 */
package app.startpage.controller

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import app.binding.TeaserLoyaltyCardQrcodeBinding
import app.config.CardNumber
import app.deeplink.BrandText
import customercard.CouponCardItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import de.calrorix.meinbudni.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

fun createCardDelegate(listener: (couponCount: Int) -> Unit): AdapterDelegate<List<Any?>> {
    return adapterDelegateViewBinding<CouponCardItem, Any?, TeaserLoyaltyCardQrcodeBinding>(
        ::inflateCard
    ) { bindCard(listener, MainScope(), this) }
}

private fun inflateCard(inflater: LayoutInflater, parent: ViewGroup) =
    TeaserLoyaltyCardQrcodeBinding.inflate(inflater, parent, false)

private fun bindCard(
    listener: ((couponCount: Int) -> Unit),
    scope: CoroutineScope,
    holder: AdapterDelegateViewBindingViewHolder<CouponCardItem, TeaserLoyaltyCardQrcodeBinding>,
) = holder.run {
    binding.run {
        // Runs on every bind, so each view state below is set on every path and nothing is left
        // over from a recycled item.
        holder.bind {
            val model = holder.item
            val card = model.card
            infoIv.setOnClickListener { onCardClick(listener, holder, it) }
            logoIv.setImageResource(
                when (card) {
                    is CardNumber.DeutschlandCard -> R.drawable.ic_logo_deutschlandcard_card
                    else -> BrandText.cardLogoRes()
                }
            )
            bg.setBackgroundResource(
                when (card) {
                    is CardNumber.DeutschlandCard -> R.drawable.ic_card_bg_dc
                    else -> R.drawable.ic_card_bg_belrenia
                }
            )
            // INVISIBLE rather than GONE keeps the number's space in the layout, and the text is
            // still filled in.
            numberTv.visibility = if (card.hasNumber()) View.VISIBLE else View.INVISIBLE
            numberTv.text = getString(R.string.shopping_list_dc_card_number, card.paddedNumber)
            // With no card number, the title is the plural coupons title for couponCount;
            // otherwise it is the title for the card type.
            val title = when {
                !card.hasNumber() -> context.resources.getQuantityString(
                    R.plurals.shopping_list_dc_coupons_title,
                    model.couponCount
                )
                card is CardNumber.DeutschlandCard -> getString(R.string.shopping_list_dc_card_title)
                else -> getString(R.string.shopping_list_belrenia_card_title)
            }
            titleTv.text = BrandText.normalizeBrandNameWith(
                title,
                getString(R.string.deutschlandCard)
            )
            // The no-coupons text shows only for a card with no number and zero coupons; with 3
            // coupons it is GONE and the QR code is VISIBLE.
            noActiveCouponsTv.visibility =
                if (card.hasNumber() || model.couponCount != 0) View.GONE else View.VISIBLE
            qrCode.visibility =
                if (noActiveCouponsTv.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE

            // waiting for the view to be ready
            OneShotPreDrawListener.add(
                qrCode,
                QrCodeBinder(qrCode, holder, binding, scope)
            )
        }
    }
}

private fun onCardClick(
    listener: (couponCount: Int) -> Unit,
    holder: AdapterDelegateViewBindingViewHolder<CouponCardItem, TeaserLoyaltyCardQrcodeBinding>,
    view: View?
) {
    // holder.item is read at click time, so the count comes from the item bound when the tap
    // happens.
    listener(holder.item.couponCount)
}
