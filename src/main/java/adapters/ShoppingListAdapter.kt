/*
 * Builds the shopping list screen on an AsyncListDifferDelegationAdapter diffed by
 * ObnetiaDiffCallback. It hands each item to one of four delegates: info links, shopping list
 * products shown in input edit mode, product teasers and upselling clusters. The shopping list
 * click listener and the Glide request manager are shared across the product-related delegates.
 * updateProduct refreshes a single priced row in place without submitting a new list.
 */
package adapters

import app.deeplink.ShopUrls
import app.ui.adapter.InfoLinkModels
import app.ui.adapter.createDelegateWithOptions
import app.obnetia.diff.ObnetiaDiffCallback
import com.bumptech.glide.RequestManager
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager
import de.calrorix.meinbudni.model.common.PricedShoppingListProduct
import de.calrorix.meinbudni.model.common.ShoppingListProduct
import de.calrorix.meinbudni.ui.common.EditMode
import de.calrorix.meinbudni.ui.main.ShoppingListProductClickListener
import app.ui.adapter.ProductTeaserAdapterDelegate
import app.productdetail.delegate.createUpsellingClusterDelegate
import ui.adapters.ContentView
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

class ShoppingListAdapter(
    onShoppingListItemListener: ShoppingListProductClickListener,
    onInfoLinkClickListener: ContentView,
    glideRequests: RequestManager,
    shoppingListManager: ShoppingListManager,
    itsImageResizer: ShopUrls,
    isNetworkConnected: Boolean
) : AsyncListDifferDelegationAdapter<Any>(
    ObnetiaDiffCallback(),
    InfoLinkModels.createDelegate(onInfoLinkClickListener),
    createDelegateWithOptions(
        onShoppingListItemListener,
        EditMode.INPUT_MODE,
        glideRequests,
        shoppingListManager,
        itsImageResizer,
        null,
        isNetworkConnected
    ),
    ProductTeaserAdapterDelegate(
        onShoppingListItemListener,
        glideRequests
    ),
    createUpsellingClusterDelegate(onShoppingListItemListener, glideRequests)
) {

    /**
     * Rebinds the row of the priced product whose id matches; e.g. with items [infoLink, priced id
     * 7] and id 7 passed, index is 1 and only row 1 is redrawn.
     */
    fun updateProduct(shoppingListProduct: ShoppingListProduct) {
        val index = items.indexOfFirst {
            it is PricedShoppingListProduct && it.id == shoppingListProduct.id
        }
        // indexOfFirst returns -1 on an empty list or when no PricedShoppingListProduct matches,
        // so nothing is notified.
        if (index >= 0) {
            notifyItemChanged(index)
        }
    }
}
