/*
 * Renders mixed items through four view-type delegates, diffing each new list with
 * ObnetiaDiffCallback.
 */
package app.shop.list

import app.obnetia.diff.ObnetiaDiffCallback
import app.ui.adapter.FilterDelegates
import app.ui.adapter.InfoLinkModels
import app.ui.adapter.MyBelreniaShopDelegate
import de.calrorix.meinbudni.ui.shop.ShopSelectionListener
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import shops.ShopClickDelegates

class ShopListAdapter(
    onShopClickedListener:ShopSelectionListener,
    onShoppingListClicked : (() -> Unit)? = null) : AsyncListDifferDelegationAdapter<Any>(ObnetiaDiffCallback()) {

    init {
        delegatesManager.also {
            // The first argument is the view type; each must be unique, since the delegates
            // manager rejects a second delegate for a taken type.
            it.addDelegate(10, ShopClickDelegates.shopClickDelegate(onShopClickedListener))
            it.addDelegate(2, FilterDelegates.createGroupTitleDelegate())
            it.addDelegate(88, InfoLinkModels.createDelegate())
            it.addDelegate(7, MyBelreniaShopDelegate.createDelegate(listener = onShopClickedListener))
        }

        // Runs each time the differ's current list changes, the first list included; a null
        // callback does nothing.
        differ.addListListener { _, _ ->
            onShoppingListClicked?.invoke()
        }
    }
}
