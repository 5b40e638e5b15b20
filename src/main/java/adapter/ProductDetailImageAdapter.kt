/*
 * Shows a list of image URLs in a RecyclerView and loads each one with Glide, through a URL built
 * at one fixed pixel size. submitList replaces the whole list and redraws every row without
 * diffing. Each bound view is cleared again when its holder is recycled.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemProductDetailImageBinding
import app.deeplink.ShopUrls
import com.bumptech.glide.RequestManager
import de.calrorix.meinbudni.R

/**
 * The product images of the detail stage, one page each, requested in the stage image size. Each
 * image gets the transition name the fullscreen gallery uses for the same position. A blank URL
 * shows the error placeholder.
 */
class ProductDetailImageAdapter(
    private val itsImageResizer: ShopUrls,
    private val glide: RequestManager
) : RecyclerView.Adapter<ProductDetailImageAdapter.ImageViewHolder>() {

    var items: List<String> = emptyList()
        private set

    class ImageViewHolder(val binding: ItemProductDetailImageBinding) : RecyclerView.ViewHolder(binding.root)

    fun submitList(urls: List<String>) {
        items = urls
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder =
        ImageViewHolder(ItemProductDetailImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val imageView = holder.binding.imageView
        val context = imageView.context
        // The position is appended to the shared prefix, so page 2 gets the prefix followed by 2.
        // The name depends only on the position, not on the URL.
        ViewCompat.setTransitionName(imageView, context.getString(R.string.transition_detail_image) + position)
        val url = items[position]
        // This is read from resources on every bind, so the requested size follows the current
        // resource configuration.
        val size = context.resources.getDimensionPixelSize(R.dimen.product_detail_image_size)
        // Passing null to Glide makes the load fail, which is what brings up the error drawable
        // for a blank entry.
        glide.load(if (url.isBlank()) null else itsImageResizer.buildStoreUrl(url, size))
            .error(R.drawable.teaser_placeholder_smaragd)
            .into(imageView)
    }

    override fun onViewRecycled(holder: ImageViewHolder) {
        // This cancels any pending load and releases the image, so a reused holder does not show
        // the previous picture.
        glide.clear(holder.binding.imageView)
    }
}
