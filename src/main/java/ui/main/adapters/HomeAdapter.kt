package ui.main.adapters

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.deeplink.ShopUrls
import app.obnetia.diff.ObnetiaDiffCallback
import app.ui.adapter.InfoLinkModels
import com.bumptech.glide.RequestManager
import de.calrorix.meinbudni.ui.main.ProductClickListener
import teasers.CategoryDelegates
import teasers.ProductTeaserCardDelegate
import teasers.ProductTeaserModels
import ui.adapters.ContentView

/**
 * Home feed adapter that mixes info links, product teasers, product cards and categories in one
 * list.
 */
class HomeAdapter(
    onCategoryClickListener: (Any) -> Unit,
    onProductTeaserClickListener: ProductClickListener,
    onInfoLinkClickListener: ContentView,
    itsImageResizer: ShopUrls,
    glide: RequestManager
) : AsyncListDifferDelegationAdapter<Any>(ObnetiaDiffCallback()) {
    init {
        // Each delegate is registered under a fixed view type, so the four numbers here must stay
        // distinct from each other.
        delegatesManager.addDelegateForViewType(88, InfoLinkModels.create(onInfoLinkClickListener))
        delegatesManager.addDelegateForViewType(83, ProductTeaserModels.create(onProductTeaserClickListener, glide))
        delegatesManager.addDelegateForViewType(84, ProductTeaserCardDelegate(onProductTeaserClickListener, itsImageResizer, glide))
        delegatesManager.addDelegateForViewType(85, CategoryDelegates.create(onCategoryClickListener))
    }
}
