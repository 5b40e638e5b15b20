/*
 * Shows one product image for each String item. The image is loaded through Glide from a URL that
 * ShopUrls.buildStoreUrl builds at a fixed pixel size. Each image view also gets a transition name
 * based on its position. create accepts any String item. setUpView reads the size once per holder,
 * loads the image on each bind and clears Glide on recycle. getTransitionImageName is public, so
 * code outside this delegate can rebuild the matching name from the same index.
 */
package app.productdetail.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import app.binding.ItemProductDetailImageBinding
import app.deeplink.ShopUrls
import com.bumptech.glide.RequestManager
import de.calrorix.meinbudni.R
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ui.extensions.applyErrorPlaceholder

object ProductImageDelegate {
    /**
     * The index is appended to the string resource's text; index 2 yields that text followed by
     * "2".
     */
    fun getTransitionImageName(context: Context, index: Int): String {
        return context.getString(R.string.transition_detail_image) + index
    }

    /**
     * The type check matches any String in the adapter's list, so every String item there is
     * treated as an image URL.
     */
    fun create(itsImageResizer: ShopUrls, glide: RequestManager) = adapterDelegateViewBinding(
        { layoutInflater, root -> ItemProductDetailImageBinding.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is String },
        ProductImageInflater
    ) { setUpView(itsImageResizer, glide, this) }

    private fun setUpView(itsImageResizer: ShopUrls, glide: RequestManager, delegate: AdapterDelegateViewBindingViewHolder<Any, *>){
        // Read once per holder because the dimension does not change between binds. It is the size
        // passed to buildStoreUrl for every image this holder shows.
        val imageSize = delegate.itemView.resources.getDimensionPixelSize(R.dimen.product_detail_image_size)
        delegate.bind {
            bindImage(delegate, itsImageResizer, imageSize, glide)
        }
        delegate.onViewRecycled { clearImage(glide, delegate) }
    }

    private fun bindImage(delegate: AdapterDelegateViewBindingViewHolder<Any, *>, itsImageResizer: ShopUrls, imageSize: Int, glide: RequestManager) {
        val imageUrl = delegate.itemAs<String>()
        // An empty string skips buildStoreUrl and Glide gets null, so no URL is built from an
        // empty path.
        val imageResourceUrl =  imageUrl.takeIf { it.isNotEmpty() }?.let { itsImageResizer.buildStoreUrl(it, imageSize) }
        glide.load(imageResourceUrl)
            .applyErrorPlaceholder()
            .into(delegate.itemBindingAs<ItemProductDetailImageBinding>().imageView)

        // The name takes adapterPosition at bind time, so the image at position 0 gets suffix 0.
        // If the holder has no position, the suffix is -1.
        ViewCompat.setTransitionName(
            delegate.itemBindingAs<ItemProductDetailImageBinding>().imageView,
            getTransitionImageName(delegate.itemBindingAs<ItemProductDetailImageBinding>().imageView.context, delegate.adapterPosition)
        )
    }

    private fun clearImage(glide: RequestManager, delegate: AdapterDelegateViewBindingViewHolder<Any, *>){
        glide.clear(delegate.itemBindingAs<ItemProductDetailImageBinding>().imageView)
    }

    object ProductImageInflater : (ViewGroup) -> LayoutInflater {
        override fun invoke(parent: ViewGroup): LayoutInflater {
            return LayoutInflater.from(parent.context)
        }
    }
}
