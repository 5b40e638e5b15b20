/*
 * Shows a ContentGroup as a horizontally swiping, page-snapping inner list of content teasers with
 * a dot indicator. onCreateViewHolder inflates the row and configures its inner RecyclerView once,
 * giving it its own ContentTeaserAdapter. onBindViewHolder then only swaps that adapter's items
 * and sets the padding. The click listener and Glide request manager are shared by every inner
 * adapter this delegate creates.
 */
package app.ui.adapter

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.bumptech.glide.RequestManager
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.startpage.remote.ContentGroup
import de.calrorix.meinbudni.ui.common.DotIndicatorDecoration
import de.calrorix.meinbudni.ui.main.ContentClickListener
import ui.adapters.ContentTeaserAdapter

class ContentGroupTeaserDelegate(
    private val onContentTeaserClickListener: ContentClickListener,
    private val glide: RequestManager
) : AbsListItemAdapterDelegate<ContentGroup, Obnetia, ContentGroupTeaserDelegate.ContentGroupViewHolder>() {

    class ContentGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val recyclerView: RecyclerView = itemView.findViewById(R.id.teaser_content_group_rv)
    }

    /**
     * Called only from onCreateViewHolder, so the snap helper and dot decoration are attached once
     * per inner list rather than stacking up on each rebind.
     */
    private fun setupRecycler(view: RecyclerView) {
        val adapter = ContentTeaserAdapter(onContentTeaserClickListener, glide)
        view.adapter = adapter
        val layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        view.layoutManager = layoutManager
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(view)
        view.addItemDecoration(DotIndicatorDecoration.Builder().build(view.context))
    }

    override fun isForViewType(item: Obnetia, items: MutableList<Obnetia>, position: Int): Boolean {
        return item is ContentGroup
    }

    override fun onBindViewHolder(contentGroup: ContentGroup, viewHolder: ContentGroupViewHolder, payloads: MutableList<Any>) {
        // The cast relies on setupRecycler having installed a ContentTeaserAdapter when the holder
        // was created.
        val adapter = viewHolder.recyclerView.adapter as ContentTeaserAdapter
        adapter.setItems(contentGroup.contentList)
        // Redraws the whole inner list, since the new group may share nothing with the one bound
        // before.
        adapter.notifyDataSetChanged()


        // apply twice the default elevation as top padding of the recycler view
        val padding = viewHolder.itemView.context.resources.getDimensionPixelOffset(R.dimen.default_elevation)
        // A null item list counts as 0. With a default_elevation of 4 px, the top padding is 8 px.
        // Two or more items take the bottom padding from content_group_teaser_padding_bottom,
        // while zero or one item uses 4 px.
        if ((adapter.getItems()?.size?:0) > 1) {
            val bottomPadding = viewHolder.itemView.context.resources.getDimensionPixelOffset(R.dimen.content_group_teaser_padding_bottom)
            viewHolder.recyclerView.setPadding(0, padding * 2, 0, bottomPadding)
        } else {
            viewHolder.recyclerView.setPadding(0, padding * 2, 0, padding)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): ContentGroupViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.teaser_content_group, parent, false)
        val viewHolder = ContentGroupViewHolder(view)
        setupRecycler(viewHolder.recyclerView)
        return viewHolder
    }
}
