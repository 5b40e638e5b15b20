/*
 * Binds one page per URL: each bind asks ShopUrls for a URL sized to imageWidthPx and loads it
 * into the page's photo with Glide, and a recycled page has its request cleared so a late image
 * can't land in a reused view. Both listener callbacks go to onImageDone, which calls hideOverlay
 * only the first time, for whichever page finishes first. overlayHidden lives as long as the
 * adapter, so the overlay hides at most once per adapter.
 */
package imagegallery

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemProductImageGalleryBinding
import app.deeplink.ShopUrls
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import de.calrorix.meinbudni.R

/**
 * One zoomable page per product image, each requested in the screen's width. The loading overlay
 * is hidden once the first requested image has loaded or failed.
 */
class ProductImageGalleryAdapter(
    private val itsImageResizer: ShopUrls,
    private val imageUrls: List<String>,
    private val imageWidthPx: Int,
    private val hideOverlay: () -> Unit,
    private val glide: RequestManager
) : RecyclerView.Adapter<ProductImageGalleryAdapter.ImageViewHolder>() {

    private var overlayHidden = false

    class ImageViewHolder(val binding: ItemProductImageGalleryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder =
        ImageViewHolder(ItemProductImageGalleryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = imageUrls.size

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // The transition name matches the one the detail screen gives the tapped image.
        holder.binding.photo.transitionName =
            holder.itemView.context.getString(R.string.transition_detail_image) + position
        glide.load(itsImageResizer.buildStoreUrl(imageUrls[position], imageWidthPx))
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    onImageDone()
                    // false lets Glide go on to show its error handling on the target.
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    onImageDone()
                    // false leaves setting the drawable to Glide.
                    return false
                }
            })
            .into(holder.binding.photo)
    }

    override fun onViewRecycled(holder: ImageViewHolder) {
        // Cancels a pending load and frees the image before the view is reused.
        glide.clear(holder.binding.photo)
    }

    private fun onImageDone() {
        // Loads that finish later, including pages bound after scrolling, do nothing more.
        if (overlayHidden) return
        overlayHidden = true
        hideOverlay()
    }
}
