/*
 * Shows a TorteNiaObnetia teaser card in a RecyclerView list, with a content view and a closed
 * hint. The delegate inflates teaser_baby_club for each holder, and the holder finds its views and
 * sets its click listeners once in its constructor. Close and revert taps report the holder's
 * adapter position to a TabListener, while content and discover taps reset it. The item's closed
 * flag decides which view bind shows. Glide loads the teaser image on bind, and the delegate
 * clears it when the holder is recycled.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.BrandText
import app.deeplink.ViewLayoutWaiter
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.bumptech.glide.RequestManager
import com.google.android.material.card.MaterialCardView
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.startpage.remote.TorteNiaObnetia
import de.calrorix.meinbudni.ui.main.TabListener
import ui.extensions.clearImage
import ui.extensions.setEllipsizedText

/**
 * Adapter delegate for TorteNiaObnetia items. Each holder shows either the teaser content or the
 * closed hint, never both.
 */
class TorteNiaTeaserDelegate(
    private val glideRequests: RequestManager,
    private val onTorteNiaTeaserClickListener: TabListener
) : AbsListItemAdapterDelegate<Any, Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): TorteNiaTeaserViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.teaser_baby_club, parent, false)

        return TorteNiaTeaserViewHolder(view, glideRequests, onTorteNiaTeaserClickListener)
    }

    /**
     * Both casts assume isForViewType matched this item and onCreateViewHolder made this holder.
     * Payloads are ignored, so every bind is a full bind.
     */
    override fun onBindViewHolder(item: Any, viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        bindItem(item as TorteNiaObnetia, viewHolder as TorteNiaTeaserViewHolder, payloads)
    }

    /**
     * Assumes every list item is a Obnetia. Any other item makes this cast throw
     * ClassCastException instead of returning false.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = isTorteNiaObnetia(item as Obnetia, items, position)

    /**
     * Only the runtime type decides; the list and position are not read.
     */
    protected fun isTorteNiaObnetia(item: Obnetia, items: List<Any>, position: Int): Boolean {
        return item is TorteNiaObnetia
    }

    /**
     * Stops the image load so the reused holder does not keep this teaser's image.
     */
    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as TorteNiaTeaserViewHolder).recycle()
    }

    protected fun bindItem(item: TorteNiaObnetia, viewHolder: TorteNiaTeaserViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }

    class TorteNiaTeaserViewHolder(itemView: View, private val glideRequests: RequestManager, clickListener: TabListener) :
        RecyclerView.ViewHolder(itemView) {

        private val contentLayout: ViewGroup = itemView.findViewById(R.id.teaserTorteNiaContentLayout)
        /**
         * The !! makes construction fail if the inflated layout lacks the image view.
         */
        private val imageViewHolder = ViewLayoutWaiter(contentLayout.findViewById<View>(R.id.teaserTorteNiaContentIv)!!)
        private val headlineTv: TextView = contentLayout.findViewById(R.id.teaserTorteNiaContentHeadlineTv)
        private val descriptionTv: TextView = contentLayout.findViewById(R.id.teaserTorteNiaContentDescriptionTv)
        private val contentCard: MaterialCardView = contentLayout.findViewById(R.id.teaserTorteNiaContentCv)
        private val closeIcon: ImageView = contentLayout.findViewById(R.id.teaserTorteNiaContentCloseIv)
        private val discoverButton: Button = contentLayout.findViewById(R.id.teaserTorteNiaContentDiscoverBtn)
        private val closedHintLayout: ViewGroup = itemView.findViewById(R.id.teaserTorteNiaClosedHintLayout)
        private val closedRevertButton: Button = closedHintLayout.findViewById(R.id.teaserTorteNiaClosedRevertBtn)

        init {
            // Card and discover taps both call onTabReset. Close and revert pass
            // bindingAdapterPosition, which is NO_POSITION (-1) if the holder is no longer bound
            // to an adapter item.
            contentCard.setOnClickListener { onContentClick(clickListener, it) }
            discoverButton.setOnClickListener { onDiscoverClick(clickListener, it) }
            closedRevertButton.setOnClickListener { onClosedRevertClick(clickListener, this@TorteNiaTeaserViewHolder, it) }
            closeIcon.setOnClickListener { onCloseClick(clickListener, this@TorteNiaTeaserViewHolder, it) }
        }

        private fun onContentClick(clickListener: TabListener, view: View) {
            clickListener.onTabReset()
        }

        private fun onDiscoverClick(clickListener: TabListener, view: View) {
            clickListener.onTabReset()
        }

        private fun onClosedRevertClick(
            clickListener: TabListener,
            viewHolder: TorteNiaTeaserViewHolder,
            view: View
        ) {
            clickListener.onTabSelected(viewHolder.bindingAdapterPosition)
        }

        private fun onCloseClick(
            clickListener: TabListener,
            viewHolder: TorteNiaTeaserViewHolder,
            view: View
        ) {
            clickListener.onTabUnselected(viewHolder.bindingAdapterPosition)
        }

        /**
         * The view is cast to ImageView here and in bind, so the content image must be an
         * ImageView.
         */
        private fun loadImage(viewHolder: TorteNiaTeaserViewHolder, url: String) {
            viewHolder.glideRequests.load(url).into(viewHolder.imageViewHolder.view as ImageView)
        }

        fun bind(item: TorteNiaObnetia) {
            // In the closed branch the image and texts keep their earlier values and are only
            // hidden.
            if (item.closed) {
                contentLayout.visibility = View.GONE
                closedHintLayout.visibility = View.VISIBLE
            } else {
                // With an image path, the load is handed to whenLaidOut; with none, the image is
                // cleared so a reused holder does not show an earlier teaser's picture.
                item.imagePath?.let { url -> imageViewHolder.whenLaidOut { loadImage(this, url) } }
                    ?: (imageViewHolder.view as ImageView).clearImage(glideRequests)
                // A missing subline leaves the headline empty, and a missing text is bound as an
                // empty string so old text is replaced.
                headlineTv.text = item.subline?.let { text -> BrandText.toLowerGerman(text) }
                descriptionTv.setEllipsizedText(item.text ?: "")
                contentLayout.visibility = View.VISIBLE
                closedHintLayout.visibility = View.GONE
            }
        }

        fun recycle() {
            glideRequests.clear(imageViewHolder.view)
        }
    }
}
