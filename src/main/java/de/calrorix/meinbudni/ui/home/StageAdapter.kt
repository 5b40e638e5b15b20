/*
 * Shows stage items as image tiles with optional title and headline text in a RecyclerView. The
 * adapter inflates one layout for every position. It hands each ViewHolder the click listener, the
 * Glide request manager, the image signature and a URL builder taken from the app component. bind
 * stores the item, fills the text group and loads an image resized to the screen width. recycle
 * cancels that load and the gradient animation when a row is reused. Clicking a row passes its
 * bound item to ProductFilterListener.
 */
package de.calrorix.meinbudni.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager

import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R

import com.bumptech.glide.load.Key

import imageload.GradientRequestListener

import ui.extensions.applyLoadingPlaceholder

import app.deeplink.ShopUrls
import app.deeplink.ViewUtils
import app.deeplink.normalizeBrandName

class StageAdapter(
    private val clickListener: ProductFilterListener,
    private val glide: RequestManager,
    private val imageSignature: Key
) : RecyclerView.Adapter<StageAdapter.ViewHolder>() {

    /**
     * Fetched from the application component when the adapter is constructed, so that component
     * must already exist.
     */
    private val imageResizer = BelreniaApplication.appComponent.getITSImageResizer()

    var items: List<StageItem> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_cart_stage, parent, false)
        // Images are requested at the full screen width in pixels, computed once per created
        // holder.
        val imageWidth = ViewUtils.getScreenWidthPx(context)
        return ViewHolder(view, clickListener, imageWidth, imageResizer, glide, imageSignature)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onViewRecycled(holder: ViewHolder) {
        holder.recycle()
    }

    fun showSingleItem(item: StageItem) {
        items = listOf(item)
    }


    class ViewHolder(
        view: View,
        private val clickListener: ProductFilterListener,
        private val imageWidth: Int,
        private val imageResizer: ShopUrls,
        private val glide: RequestManager,
        private val imageSignature: Key
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Null after recycle, so a click on a recycled row does nothing.
         */
        private var item: StageItem? = null
        private val imageView: ImageView = view.findViewById(R.id.itemCartStageIv)
        private val titleView: TextView = view.findViewById(R.id.itemCartStageTitleTv)
        private val headlineView: TextView = view.findViewById(R.id.itemCartStageHeadlineTv)
        private val gradientView: View = view.findViewById(R.id.itemCartStageGradient)
        private val groupView: View = view.findViewById(R.id.itemCartStageGroup)

        init {
            view.setOnClickListener { onItemClicked(it) }
        }

        private fun onItemClicked(view: View) {
            item?.let { clickListener.onProductFilterChanged(it) }
        }

        fun bind(item: StageItem) {
            this.item = item

            val title = item.title
            val headline = item.headline

            // The text group shows when either text has content; otherwise INVISIBLE keeps its
            // space in the layout instead of collapsing it.
            if ((title.isNullOrBlank()).not() || headline.isNullOrBlank().not())  {
                groupView.visibility = View.VISIBLE
                titleView.text = title?.normalizeBrandName()
                headlineView.text = headline?.normalizeBrandName()
            } else {
                groupView.visibility = View.INVISIBLE
            }

            val rawImageUrl = item.imageUrl
            // A null image URL skips Glide and sets the fallback drawable directly.
            val productImageUrl = rawImageUrl?.let {
                imageResizer.buildStoreUrl(it, imageWidth)
            }

            if (productImageUrl != null) {
                glide.asDrawable()
                    .load(productImageUrl)
                    .listener(GradientRequestListener(gradientView, item.headline != null))
                    .apply {
                        // Non-cart items use imageSignature as the Glide cache signature, so a new
                        // key makes Glide load them again instead of reusing cached images; cart
                        // stage items keep the default cache key.
                        if (!item.isCartStage) {
                            signature(imageSignature)
                        }
                    }
                    .applyLoadingPlaceholder()
                    .error(item.fallbackImage)
                    .into(imageView)
            } else {
                imageView.setImageResource(item.fallbackImage)
            }
        }

        fun recycle() {
            // Clearing the request keeps a pending load from landing in a view that is rebound to
            // another item.
            glide.clear(imageView)

            // Cancelling here stops a running gradient animation from carrying over to the next
            // bound item.
            gradientView.animate().cancel()

            item = null
        }
    }

}
