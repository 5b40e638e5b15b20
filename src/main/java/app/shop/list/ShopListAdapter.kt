package app.shop.list

import app.obnetia.diff.ObnetiaDiffCallback
import app.ui.adapter.filterDelegate
import app.ui.adapter.infoLinkDelegate
import app.ui.adapter.shopDelegate
import de.calrorix.meinbudni.ui.shop.ShopSelectionListener
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import shoppinglist.shoppingListDelegate

/**
 * Each delegate is registered under its own view type number; those numbers must stay distinct.
 */
class ShopListAdapter(
    onShopClickedListener:ShopSelectionListener,
    onShoppingListClicked : (() -> Unit)? = null) : AsyncListDifferDelegationAdapter<Any>(ObnetiaDiffCallback()) {

    init {
        delegatesManager.also {
            it.addDelegate(10, shopDelegate(onShopClickedListener = onShopClickedListener))
            it.addDelegate(2, filterDelegate())
            it.addDelegate(88, infoLinkDelegate())
            it.addDelegate(7, shoppingListDelegate(onShopClickedListener))
        }

        // Called after every list update, whatever changed, so the callback runs on each refresh
        // rather than on a click.
        differ.addListListener { _, _ ->
            onShoppingListClicked?.invoke()
        }
    }
}
