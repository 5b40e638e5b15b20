/*
 * Builds an adapter delegate that shows a Product as a teaser card with brand, display name, trade
 * description, a biocide label, guidance icons and an image loaded through Glide. setupViewHolder
 * runs once per created view holder. It reads the image size, sets the click listener, and
 * registers two callbacks: one that fills the card on each bind and one that clears the image when
 * the holder is recycled. The image URL comes from the product's first image URL, passed through
 * ShopUrls.buildStoreUrl with that pixel size.
 */
package ui.adapter.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.TeaserSustainableProductBinding
import app.tracking.TrackingPages
import com.bumptech.glide.RequestManager
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.remote.Product
import de.calrorix.meinbudni.ui.main.ProductClickListener
import app.deeplink.ShopUrls
import ui.extensions.applyLoadingPlaceholder
import ui.extensions.setTextOrInvisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

object ProductTeaserDelegate {

    fun createDelegate(
            onProductTeaserClickListener: ProductClickListener,
            itsImageResizer: ShopUrls,
            glide: RequestManager
    ): AdapterDelegate<List<Any>> {
        // Only Product items are claimed, so the casts of holder.item to Product further down
        // hold.
        return adapterDelegateViewBinding(::inflateBinding, { item, _, _ ->
                    item is Product
                }, ProductTeaserInflater) {
                    setupViewHolder(
                            onProductTeaserClickListener,
                            glide,
                            itsImageResizer,
                            this
                    )
                }
    }

    private fun inflateBinding(layoutInflater: LayoutInflater, parent: ViewGroup) =
        TeaserSustainableProductBinding.inflate(layoutInflater, parent, false)

    private fun setupViewHolder(
            onProductTeaserClickListener: ProductClickListener,
            glide: RequestManager,
            itsImageResizer: ShopUrls,
            holder: AdapterDelegateViewBindingViewHolder<Any, *>
    ) {
        // The size is resolved once per holder in pixels and reused on every bind, so the
        // requested image matches the image view's dimension resource.
        val imageSize = holder.itemView.resources.getDimensionPixelSize(R.dimen.sustainable_product_teaser_image_size)
        holder.itemView.setOnClickListener {
            // The product is read from holder.item at click time, so a recycled holder reports the
            // product it currently shows.
            onProductClick(onProductTeaserClickListener, holder, it)
        }
        holder.bind {
            bindProduct(holder, glide, itsImageResizer, imageSize, it)
        }

        holder.onViewRecycled {
            // Clearing the Glide request when the holder is recycled stops a pending load from
            // landing in a view that now shows another product.
            clearImage(glide, holder)
        }
    }

    private fun onProductClick(
            onProductTeaserClickListener: ProductClickListener,
            holder: AdapterDelegateViewBindingViewHolder<Any, *>,
            view: View
    ) {
        val product = (holder.item as Product)
        // Besides the product, the listener gets a tracking page built from that same product.
        onProductTeaserClickListener.onProductClicked(
                product,
                TrackingPages.guidanceProductPage(product))

    }
    private fun bindProduct(
            holder: AdapterDelegateViewBindingViewHolder<Any, *>,
            glide: RequestManager,
            itsImageResizer: ShopUrls,
            imageSize: Int,
            list: List<*>
    ) {
        val binding = (holder.binding as TeaserSustainableProductBinding)
        val product = (holder.item as Product)

        binding.guidanceSystem.updateGuidanceIcons(product.sustainable, false)
        binding.brandText.text = product.brand
        binding.displayNameText.text = product.displayName
        binding.tradeDescriptionText.setTextOrInvisible(product.tradeDescription)
        // INVISIBLE keeps the label's space, unlike GONE, so cards with and without the biocide
        // label keep the same layout.
        binding.biocideText.visibility = if (product.isBiocide) View.VISIBLE else View.INVISIBLE

        // Only the first image URL is used. A null list or an empty list gives a null imageUrl and
        // skips buildStoreUrl.
        val imageUrl = product.imageURLs?.firstOrNull()?.let {
            itsImageResizer.buildStoreUrl(it, imageSize)
        }
        // Even a null URL is passed to load(), so the into() call replaces any earlier request on
        // productImage rather than leaving a stale image behind.
        glide.load(imageUrl)
                .applyLoadingPlaceholder()
                .into(binding.productImage)
    }
    private fun clearImage(
            glide: RequestManager,
            holder: AdapterDelegateViewBindingViewHolder<Any, *>
    ) {
        // This is the counterpart of the load in bindProduct and targets the same productImage
        // view.
        glide.clear((holder.binding as TeaserSustainableProductBinding).productImage)
    }

    /**
     * Gives the adapter DSL the LayoutInflater from the parent view's context.
     */
    private object ProductTeaserInflater : (ViewGroup) -> LayoutInflater {

        override fun invoke(parent: ViewGroup): LayoutInflater =
            LayoutInflater.from(parent.context)
    }
}
