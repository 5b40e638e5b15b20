package ui.main.adapters

import delegation.AsyncDelegateAdapter
import teasers.ProductTeaserDelegate
import teaserdiff.ProductTeaserDiffCallback
import app.deeplink.ShopUrls
import com.bumptech.glide.RequestManager
import de.calrorix.meinbudni.ui.main.ProductClickListener

/**
 * Adapter whose only delegate is the product teaser delegate; list changes are diffed with
 * ProductTeaserDiffCallback.
 */
class ProductTeaserAdapter(
    onProductTeaserClickListener: ProductClickListener,
    itsImageResizer: ShopUrls,
    glide: RequestManager
) : AsyncDelegateAdapter<Any>(ProductTeaserDiffCallback()) {
    init {
        delegatesManager.addDelegate(ProductTeaserDelegate(onProductTeaserClickListener, itsImageResizer, glide))
    }
}
