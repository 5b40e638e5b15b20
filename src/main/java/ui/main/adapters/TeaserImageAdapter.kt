/*
 * Product image list diffed by SimpleDiffCallback, with one delegate built from the image resizer
 * and Glide.
 */
package ui.main.adapters

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.deeplink.ShopUrls
import teasablediff.SimpleDiffCallback
import com.bumptech.glide.RequestManager
import app.productdetail.delegate.ProductImageDelegate

class TeaserImageAdapter(itsImageResizer: ShopUrls, glide: RequestManager) : AsyncListDifferDelegationAdapter<Any>(
    SimpleDiffCallback(),
    ProductImageDelegate.create(itsImageResizer, glide)
)
