/*
 * Supplies the shop row delegate for AdapterDelegates lists of Any. The delegate takes the
 * BelreniaShop items, inflates TeaserBranchBinding, wires the card tap once per holder and fills
 * the text views on each bind. @JvmStatic lets Java adapters call it as a static method.
 */
package shops

import app.binding.TeaserBranchBinding
import app.deeplink.ShopFormatter
import app.deeplink.TextFormats
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import de.calrorix.meinbudni.model.shop.remote.BelreniaShop
import de.calrorix.meinbudni.ui.shop.ShopSelectionListener
import ui.extensions.setTextOrGone

object ShopClickDelegates {

    /**
     * A shop of a shop list: name, street, postal code and city, and the distance when it is
     * known. A tap hands the shop to the listener.
     */
    @JvmStatic
    fun shopClickDelegate(onShopClickedListener: ShopSelectionListener): AdapterDelegate<List<Any>> =
        adapterDelegateViewBinding<BelreniaShop, Any, TeaserBranchBinding>(
            { layoutInflater, root -> TeaserBranchBinding.inflate(layoutInflater, root, false) }
        ) {
            // Read at tap time, so the shop bound then is the one handed on.
            binding.cardView.setOnClickListener { onShopClickedListener.onShopClicked(item) }

            // Every field is written on each bind, since a recycled holder still shows the
            // previous shop.
            bind {
                binding.nameTv.text = item.displayName
                binding.streetTv.text = item.street
                binding.cityTv.text = TextFormats.joinPostalCodeCity(item.postalCode, item.city)
                binding.distanceTv.setTextOrGone(ShopFormatter.distanceText(context, item.distanceToCurrentLocation))
            }
        }
}
