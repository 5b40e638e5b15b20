/*
 * Displays a seal icon for each SealObnetia in a list, using the class-based
 * AbsListItemAdapterDelegate instead of the DSL. isForViewType routes only SealObnetia items here.
 * onCreateViewHolder inflates the seal layout and builds a SealViewHolder that holds the Glide
 * manager and the URL builder. onBindViewHolder hands the item to bindItem, and onViewRecycled
 * clears the Glide target so a pending load cannot reach a reused view.
 */
package app.productdetail.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.ShopUrls
import com.bumptech.glide.RequestManager
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.common.remote.SealObnetia
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ui.extensions.applyErrorPlaceholder

class SealDelegate(private val glide: RequestManager, private val itsImageResizer: ShopUrls) : AbsListItemAdapterDelegate<SealObnetia, Any, SealDelegate.SealViewHolder>() {

    /**
     * The cast holds because onCreateViewHolder is the only place this delegate creates holders,
     * and it always returns a SealViewHolder.
     */
    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as SealViewHolder).recycle()
    }

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return isSealItem(item, items, position)
    }

    override fun onBindViewHolder(item: SealObnetia, viewHolder: SealViewHolder, payloads: MutableList<Any>) {
        // isForViewType accepts only SealObnetia, so these casts match what was routed here.
        bindSeal(item, viewHolder, payloads)
    }

    /**
     * Only the item's runtime type decides; items and position are not consulted.
     */
    protected fun isSealItem(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is SealObnetia
    }

    /**
     * payloads is not read, so a partial rebind runs the full image load again.
     */
    protected fun bindSeal(item: SealObnetia, viewHolder: SealViewHolder, payloads: MutableList<Any>) {
        viewHolder.bindItem(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): SealViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_product_detail_seal, parent, false)
        return SealViewHolder(view, glide, itsImageResizer)
    }

    /**
     * onCreateViewHolder passes in the same glide and itsImageResizer that the delegate holds.
     */
    inner class SealViewHolder(itemView: View, private val glide: RequestManager, private val itsImageResizer: ShopUrls) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes holder creation throw at once if the inflated layout lacks this id.
         */
        private val icon: ImageView = itemView.findViewById<ImageView>(R.id.itemProductDetailSealIv)!!
        private val iconSize = itemView.resources.getDimensionPixelSize(R.dimen.product_detail_seal_group_icon_size)

        fun bindItem(item: SealObnetia) {
            val imagePath = item.imagePath
            // A null imagePath skips buildStoreUrl and Glide gets null. Otherwise the URL is built
            // for iconSize pixels, the seal icon dimension read once per holder.
            val bitmapRequest = glide.load(imagePath?.let { itsImageResizer.buildStoreUrl(it, iconSize) })
            bitmapRequest.applyErrorPlaceholder()
                    .into(icon)
        }

        fun recycle() {
            glide.clear(icon)
        }
    }
}
