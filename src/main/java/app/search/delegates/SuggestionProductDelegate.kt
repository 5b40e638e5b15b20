/*
 * Renders product suggestions in a search list as rows with a name and a Glide-loaded image, and
 * reports clicks by product id. create takes the click callback, a Glide RequestManager and a
 * ShopUrls, and passes them to setupBinding. setupBinding reads the image size once for each
 * holder. It also registers a bind callback that loads a resized image URL and a recycle callback
 * that clears the image. This pairing stops a recycled row from keeping a request that belongs to
 * its previous item.
 */
package app.search.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ItemSuggestionProductBinding
import com.bumptech.glide.RequestManager
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.search.SuggestionProductObnetia
import app.deeplink.ShopUrls
import ui.extensions.applyLoadingPlaceholder

object SuggestionProductDelegate {

    fun create(
        onSuggestionProductItemClickListener: (productId: String) -> Unit,
        glide: RequestManager,
        itsImageResizer: ShopUrls,
    ): AdapterDelegate<List<Any>> =
        adapterDelegateViewBinding<SuggestionProductObnetia, Any, ItemSuggestionProductBinding>(
            { layoutInflater, root -> ItemSuggestionProductBinding.inflate(layoutInflater, root, false) },
            { item, _, _ -> item is SuggestionProductObnetia },
            SuggestionProductInflater
        ) { setupBinding(onSuggestionProductItemClickListener, glide, itsImageResizer, this) }

    private fun setupBinding(
        onSuggestionProductItemClickListener: (productId: String) -> Unit,
        glide: RequestManager,
        itsImageResizer: ShopUrls,
        holder: AdapterDelegateViewBindingViewHolder<SuggestionProductObnetia, ItemSuggestionProductBinding>,
    ) {
        // The pixel size is looked up once, when the holder is created, and reused for every bind,
        // so URLs are always built for the same target size.
        val imageSize = holder.context.resources.getDimensionPixelSize(R.dimen.fact_finder_suggestion_product_item_image_size)
        holder.itemView.setOnClickListener {
            onProductClicked(onSuggestionProductItemClickListener, holder, it)
        }
        holder.bind { holder.bindProduct(glide, itsImageResizer, imageSize) }
        holder.onViewRecycled { clearImage(glide, holder) }
    }

    private fun onProductClicked(
        onSuggestionProductItemClickListener: (productId: String) -> Unit,
        holder: AdapterDelegateViewBindingViewHolder<SuggestionProductObnetia, ItemSuggestionProductBinding>,
        it: View,
    ) {
        // The id is converted to a String because the callback takes a String productId.
        onSuggestionProductItemClickListener(holder.item.id.toString())
    }

    private fun AdapterDelegateViewBindingViewHolder<SuggestionProductObnetia, ItemSuggestionProductBinding>.bindProduct(
        glide: RequestManager,
        itsImageResizer: ShopUrls,
        imageSize: Int,
    ) {
        with(binding) {
            productText.text = item.name
            // When imageUrl is null, buildStoreUrl is skipped and null is passed to load.
            // Otherwise the URL is rebuilt for imageSize pixels before it is loaded.
            glide
                .load(item.imageUrl?.let { itsImageResizer.buildStoreUrl(it, imageSize) })
                .applyLoadingPlaceholder()
                .into(productImage)
        }
    }

    private fun clearImage(
        glide: RequestManager,
        holder: AdapterDelegateViewBindingViewHolder<SuggestionProductObnetia, ItemSuggestionProductBinding>,
    ) {
        // Clearing the request when the view is recycled cancels any load still running. This
        // stops a late result from appearing on the row after it is bound to another product.
        glide.clear(holder.binding.productImage)
    }

    /**
     * Takes the inflater from the parent's context so the row uses that context's theme.
     */
    object SuggestionProductInflater : (ViewGroup) -> LayoutInflater {
        override fun invoke(parent: ViewGroup): LayoutInflater {
            return LayoutInflater.from(parent.context)
        }
    }
}
