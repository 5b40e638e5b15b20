/*
 * Builds an adapter delegate for EanObnetia items that shows a barcode bitmap, the code as text
 * and a disclaimer. Tapping the image wraps the item's ean in a CouponBarcodeInfo and hands it to
 * the caller's listener. The flow is: inflate the binding through EanInflater, run the bindView
 * block once per view holder to attach the click listener, then run the registered bind callback
 * on each bind to fill the three views.
 */
package app.ui.adapter

import app.binding.TeaserEanBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import de.calrorix.meinbudni.model.common.EanObnetia
import de.calrorix.meinbudni.ui.barcode.CouponBarcodeInfo
import ui.extensions.setTextOrGone

object EanDelegate {

    fun createDelegate(listener: (CouponBarcodeInfo) -> Unit): AdapterDelegate<List<Any>> {

        val inflate: (LayoutInflater, ViewGroup) -> TeaserEanBinding =
            { layoutInflater: LayoutInflater, viewGroup: ViewGroup -> this.inflate(layoutInflater, viewGroup) }

        // The listener is attached once per holder and calls onClick at tap time, so it reads
        // whichever item the recycled holder shows at that moment.
        val bindView: AdapterDelegateViewBindingViewHolder<EanObnetia, TeaserEanBinding>.() -> Unit = {
            (binding as TeaserEanBinding).eanImage.setOnClickListener { onClick(listener) }
            // runs on every bind of an item
            bind { bind() }
        }
        return adapterDelegateViewBinding<EanObnetia, Any, TeaserEanBinding>(
            inflate,
            { item, _, _ -> item is EanObnetia },
            EanInflater::createInflater,
            bindView
        )
    }

    private fun inflate(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup
    ): TeaserEanBinding {
        return TeaserEanBinding.inflate(layoutInflater, viewGroup, false)
    }

    /**
     * A null or empty ean skips the listener, so tapping a row without a code does nothing.
     */
    private fun AdapterDelegateViewBindingViewHolder<EanObnetia, TeaserEanBinding>.onClick(listener: (CouponBarcodeInfo) -> Unit) {
        (item as EanObnetia).ean?.let {
            if (it.isNotEmpty()) listener(
                // CouponBarcodeInfo names the code barcode and has no asEanImage flag: a coupon's
                // barcode is always drawn as an image (FullscreenBarcodeFragment encodes it).
                CouponBarcodeInfo(
                    barcode = it
                )
            )
        }
    }

    private fun AdapterDelegateViewBindingViewHolder<EanObnetia, TeaserEanBinding>.bind() {
        val viewBinding = binding as TeaserEanBinding
        viewBinding.eanImage.setImageBitmap((item as EanObnetia).bitmap)
        viewBinding.eanText.setTextOrGone((item as EanObnetia).ean)
        viewBinding.disclaimerText.setTextOrGone((item as EanObnetia).disclaimer)
    }
}
