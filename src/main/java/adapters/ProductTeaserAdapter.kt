package adapters

import app.deeplink.ShopUrls
import app.obnetia.diff.ObnetiaDiffCallback
import com.bumptech.glide.m_2
import de.calrorix.meinbudni.ui.main.ProductClickListener
import products.productTeaserAdapterDelegate
import delegates.AsyncDelegateAdapter

/**
 * Adapter displaying a list of product teasers.
 */
class ProductTeaserAdapter(
    onProductTeaserClickListener: ProductClickListener,
    itsImageResizer: ShopUrls,
    glide: m_2
) : AsyncDelegateAdapter(
    ObnetiaDiffCallback(),
    productTeaserAdapterDelegate(onProductTeaserClickListener, itsImageResizer, glide)
)
