/*
 * Binds content teaser items in a delegating list adapter. isForViewType claims every
 * ContentObnetia, onCreateViewHolder inflates the card binding, and onBindViewHolder fills the
 * texts, loads the image with Glide and wires the click. The click hands the listener the item,
 * the image view and the same transition name that was set on that view, so both ends of the
 * transition agree. Recycling a card cancels its image request.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TeaserContentBinding
import com.bumptech.glide.RequestManager
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import de.calrorix.meinbudni.model.startpage.remote.ContentObnetia
import de.calrorix.meinbudni.ui.main.ContentClickListener
import ui.extensions.setTextOrGone

/**
 * One content teaser card of a content group: image, headline and subline. A tap opens the
 * content, with the image as the shared element of the transition.
 */
class ContentTeaserDelegate(
    private val onContentTeaserClickListener: ContentClickListener,
    private val glide: RequestManager
) : AbsListItemAdapterDelegate<ContentObnetia, Any, ContentTeaserDelegate.ContentTeaserViewHolder>() {

    class ContentTeaserViewHolder(val binding: TeaserContentBinding) : RecyclerView.ViewHolder(binding.root)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is ContentObnetia
    }

    override fun onCreateViewHolder(parent: ViewGroup): ContentTeaserViewHolder {
        // Inflated with attachToParent false, because the RecyclerView adds the view itself.
        return ContentTeaserViewHolder(TeaserContentBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(item: ContentObnetia, holder: ContentTeaserViewHolder, payloads: MutableList<Any>) {
        val binding = holder.binding
        binding.headlineText.setTextOrGone(item.headline)
        binding.descriptionText.setTextOrGone(item.subline)
        // Set on every bind, so a content teaser card never shows the asterisk.
        binding.asteriskText.visibility = View.GONE
        // Each teaser's image gets its own transition name, so the detail screen can take it over.
        val transitionName = TRANSITION_PREFIX + item.id
        binding.imageView.transitionName = transitionName
        glide.load(item.imageURL).into(binding.imageView)
        binding.root.setOnClickListener {
            onContentTeaserClickListener.onContentClicked(item, binding.imageView, transitionName)
        }
    }

    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        // Cancels a pending load, so a recycled card does not show the previous teaser's image.
        if (viewHolder is ContentTeaserViewHolder) glide.clear(viewHolder.binding.imageView)
    }

    private companion object {
        /**
         * With id 42 the image's transition name is content_teaser_image_42; names stay unique
         * only as long as the ids do.
         */
        const val TRANSITION_PREFIX = "content_teaser_image_"
    }
}
