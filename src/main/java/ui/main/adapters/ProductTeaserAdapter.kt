/*
 * Product teaser list diffed by ProductTeaserDiffCallback, with a single teaser delegate.
 */
package ui.main.adapters

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.productdetail.delegate.AdditionalProductTeaserDelegate
import teaserdiff.ProductTeaserDiffCallback
import app.deeplink.ShopUrls
import com.bumptech.glide.RequestManager
import de.calrorix.meinbudni.ui.main.ProductClickListener

class ProductTeaserAdapter(
    onProductTeaserClickListener: ProductClickListener,
    itsImageResizer: ShopUrls,
    glide: RequestManager
) : AsyncListDifferDelegationAdapter<Any>(ProductTeaserDiffCallback()) {
    init {
        // With no view type given, the delegates manager assigns the next free one.
        delegatesManager.addDelegate(AdditionalProductTeaserDelegate(onProductTeaserClickListener, itsImageResizer, glide))
    }
}
