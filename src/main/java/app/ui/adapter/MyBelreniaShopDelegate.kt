/*
 * Builds an adapter delegate that renders a MyBelreniaShop item as a shop card with name, address,
 * city, opening status, distance and operator. Both collaborators are optional. With a
 * NavigationView, a "change" link opens the shop finder. With a ShopSelectionListener, tapping the
 * card reports the shop. The bindView block runs once per created view holder and wires the
 * clicks. The bind callback then fills every view from the current item, resetting views an
 * earlier item may have changed, because holders are recycled.
 */
package app.ui.adapter

import app.binding.ItemMyBelreniaShopBinding
import app.deeplink.ShopFormatter
import app.deeplink.TextFormats
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.shop.MyBelreniaShop
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.ui.home.NavigationView
import de.calrorix.meinbudni.ui.shop.ShopSelectionListener
import ui.extensions.setTextOrGone

object MyBelreniaShopDelegate {

    /**
     * Both defaults are null. Without navigationView the change link is hidden, and without
     * listener the card gets no click handler here.
     */
    fun createDelegate(
        navigationView: NavigationView? = null,
        listener: ShopSelectionListener? = null
    ): AdapterDelegate<List<Any>> {

        val inflate: (LayoutInflater, ViewGroup) -> ItemMyBelreniaShopBinding =
            { layoutInflater: LayoutInflater, viewGroup: ViewGroup -> this.inflate(layoutInflater, viewGroup) }

        val bindView: AdapterDelegateViewBindingViewHolder<MyBelreniaShop, ItemMyBelreniaShopBinding>.() -> Unit = {
            binding.myBelreniaShopCard.itemMyBelreniaShopCardChangeTv.apply {
                // OR-ing in the underline flag keeps the text's existing paint flags.
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                // Attached even when navigationView is null. In that case onNavigateClick does
                // nothing, and bind hides the link anyway.
                setOnClickListener { onNavigateClick(navigationView) }
            }
            listener?.let { listener ->
                binding.myBelreniaShopCard.shopCardView.setOnClickListener {
                    onShopClick(listener)
                }
            }
            // runs on every bind of an item
            bind { bind(navigationView) }
        }
        return adapterDelegateViewBinding<MyBelreniaShop, Any, ItemMyBelreniaShopBinding>(
            inflate,
            { item, _, _ -> item is MyBelreniaShop },
            MyBelreniaShopInflater::createInflater,
            bindView
        )
    }

    private fun inflate(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup
    ): ItemMyBelreniaShopBinding {
        return ItemMyBelreniaShopBinding.inflate(layoutInflater, viewGroup, false)
    }

    private fun AdapterDelegateViewBindingViewHolder<MyBelreniaShop, ItemMyBelreniaShopBinding>.onNavigateClick(navigationView: NavigationView?) {
        navigationView?.navigateTo(Navigation(Navigation.NavigationType.SHOP_FINDER))
    }

    private fun AdapterDelegateViewBindingViewHolder<MyBelreniaShop, ItemMyBelreniaShopBinding>.onShopClick(listener: ShopSelectionListener) {
        listener.onShopClicked(item.belreniaShop)
    }

    private fun AdapterDelegateViewBindingViewHolder<MyBelreniaShop, ItemMyBelreniaShopBinding>.bind(navigationView: NavigationView?) {
        binding.myBelreniaShopCard.run {
            // Visibility follows navigationView, which is fixed for the delegate, so every card
            // made by it shows or hides the link alike.
            itemMyBelreniaShopCardChangeTv.isGone = navigationView == null
            itemMyBelreniaShopCardNameTv.text = item.belreniaShop.displayName
            itemMyBelreniaShopCardAddressTv.text = item.belreniaShop.street
            itemMyBelreniaShopCardCityTv.text = TextFormats.joinPostalCodeCity(item.belreniaShop.postalCode, item.belreniaShop.city)
            // Setting null for other branch types clears a background left by a previously bound
            // smaragd shop.
            itemMyBelreniaShopCardBgIv.setImageDrawable(
                if (item.belreniaShop.getBranchType().hasSmaragdCi)
                    ContextCompat.getDrawable(context, R.drawable.bg_shop_smaragd)
                else null
            )
            val openingHoursVisible = item.showOpeningHours
            // Hiding in the else branch, instead of skipping the view, stops a recycled holder
            // from keeping the opening text of an item that showed it. openingText belongs to the
            // outer binding, not to the card.
            if (openingHoursVisible) {
                binding.openingText.setTextOrGone(ShopFormatter.openingStatusToday(context, item.belreniaShop.openingHours))
            } else {
                binding.openingText.isGone = true
            }
            val distanceVisible = item.showDistanceToCurrentLocation
            // Same pattern as the opening hours: the flag chooses between formatting the shop's
            // distance and hiding the view outright.
            if (distanceVisible) {
                itemMyBelreniaShopCardDistanceTv.setTextOrGone(ShopFormatter.distanceText(context, item.belreniaShop.distanceToCurrentLocation))
            } else {
                itemMyBelreniaShopCardDistanceTv.isGone = true
            }

            // A missing operator or operator name gives null rather than a formatted shop_operator
            // string. Otherwise the name is inserted into that string resource.
            val operatorText = item.belreniaShop.operator?.name?.let { getString(R.string.shop_operator, it) }
            itemMyBelreniaShopCardOperatorNameTv.setTextOrGone(operatorText)
            itemMyBelreniaShopCardOperatorAddressTv.setTextOrGone(item.belreniaShop.operator?.address)
        }
    }
}
