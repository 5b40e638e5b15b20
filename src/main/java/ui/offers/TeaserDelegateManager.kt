/*
 * Recycler adapter that renders a mixed list of items by handing each item to one of four adapter
 * delegates, each registered under a fixed view type id. The delegates manager asks the delegates
 * which one handles an item and uses that delegate's id as the view type, so each id must be
 * different.
 */
package ui.offers

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.bumptech.glide.RequestManager
import de.calrorix.meinbudni.ui.main.ProductClickListener
import app.ui.adapter.DetailDescriptionDelegate
import app.ui.adapter.DisclaimerAdapter
import app.ui.adapter.ProductTeaserAdapterDelegate
import app.ui.adapter.ShoppingListToggleAdapterDelegate

class TeaserDelegateManager(productTeaserClickListener: ProductClickListener, onClickListener: ShoppingListToggleAdapterDelegate.ShoppingListToggleListener, glide: RequestManager) : ListDelegationAdapter<List<Any>>() {

    init {
        // delegates are registered by their view type id
        delegatesManager.addDelegate(54, DetailDescriptionDelegate.createDelegate())
        // The cast gives the delegate the adapter's List<Any> item type; because of generic
        // erasure it is not checked at runtime.
        @Suppress("UNCHECKED_CAST")
        delegatesManager.addDelegate(55, ShoppingListToggleAdapterDelegate(onClickListener) as AdapterDelegate<List<Any>>)
        @Suppress("UNCHECKED_CAST")
        delegatesManager.addDelegate(4, ProductTeaserAdapterDelegate(productTeaserClickListener, glide) as AdapterDelegate<List<Any>>)
        @Suppress("UNCHECKED_CAST")
        delegatesManager.addDelegate(36, DisclaimerAdapter() as AdapterDelegate<List<Any>>)
    }
}
