package adapters

import app.deeplink.ShopUrls
import app.obnetia.diff.ObnetiaDiffCallback
import com.bumptech.glide.RequestManager
import de.calrorix.meinbudni.ui.main.ProductClickListener
import app.productdetail.delegate.AdditionalProductTeaserDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

/**
 * Adapter displaying a list of product teasers.
 */
class ProductTeaserAdapter(
    onProductTeaserClickListener: ProductClickListener,
    itsImageResizer: ShopUrls,
    glide: RequestManager
) : AsyncListDifferDelegationAdapter<Any>(
    ObnetiaDiffCallback(),
    AdditionalProductTeaserDelegate(onProductTeaserClickListener, itsImageResizer, glide)
)
