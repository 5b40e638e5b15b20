/*
 * Home list adapter that diffs items with ObnetiaDiffCallback and renders them through four
 * delegates. The listeners, the image resizer and Glide are only passed on to those delegates.
 */
package ui.main.adapters

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.deeplink.ShopUrls
import app.obnetia.diff.ObnetiaDiffCallback
import app.ui.adapter.InfoLinkModels
import com.bumptech.glide.RequestManager
import de.calrorix.meinbudni.ui.main.ProductClickListener
import app.productdetail.delegate.AdditionalProductsClusterDelegate
import app.productdetail.delegate.CategoryTagsDelegate
import app.productdetail.delegate.createUpsellingClusterDelegate
import de.calrorix.meinbudni.model.productdetail.CategoryTagObnetia
import ui.adapters.ContentView

class HomeAdapter(
    onCategoryClickListener: (CategoryTagObnetia) -> Unit,
    onProductTeaserClickListener: ProductClickListener,
    onInfoLinkClickListener: ContentView,
    itsImageResizer: ShopUrls,
    glide: RequestManager
) : AsyncListDifferDelegationAdapter<Any>(ObnetiaDiffCallback()) {
    init {
        // Each delegate gets its own fixed view type. Registering a second delegate under a number
        // already taken makes the delegates manager reject it.
        delegatesManager.addDelegate(88, InfoLinkModels.createDelegate(onInfoLinkClickListener))
        delegatesManager.addDelegate(83, createUpsellingClusterDelegate(onProductTeaserClickListener, glide))
        delegatesManager.addDelegate(84, AdditionalProductsClusterDelegate(onProductTeaserClickListener, itsImageResizer, glide))
        delegatesManager.addDelegate(85, CategoryTagsDelegate.create(onCategoryClickListener))
    }
}
