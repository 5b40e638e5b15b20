/*
 * Sets grid insets for the partner list. It uses the item bound to each view holder rather than
 * indexing a list, and it uses the view's span index from GridLayoutManager. Partners get full
 * spacing on the outer side and half on the inner side, so two neighbouring cells together leave
 * one itemSpacing between them.
 */
package app.partner.decoration

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.GroupTitleSmallObnetia
import de.calrorix.meinbudni.model.common.Text
import de.calrorix.meinbudni.model.common.remote.Partner

class PartnerGridItemDecoration(resources: Resources) : RecyclerView.ItemDecoration() {
    private val groupTitleMargin = resources.getDimensionPixelOffset(R.dimen.margin_40dp)
    private val groupTitleTopMargin = resources.getDimensionPixelOffset(R.dimen.margin_32dp)
    private val groupTitleBottomMargin = resources.getDimensionPixelOffset(R.dimen.margin_16dp)
    private val itemSpacing = resources.getDimensionPixelOffset(R.dimen.teaser_margin)
    /**
     * Integer division: an itemSpacing of 16px gives 8px per inner side, summing to 16px, but 15px
     * gives 7px, summing to 14px.
     */
    private val halfItemSpacing = itemSpacing / 2
    private val textMargin = resources.getDimensionPixelOffset(R.dimen.margin_48dp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return

        // Without grid layout params, span 0 is assumed, so the item gets left-column insets.
        val spanIndex = (view.layoutParams as? GridLayoutManager.LayoutParams)?.spanIndex ?: 0
        // A holder of any other type becomes null, so the item reaches the super call, whose
        // default sets all insets to zero.
        val holder = parent.getChildViewHolder(view) as? AdapterDelegateViewBindingViewHolder<Any, *>

        when (holder?.item) {
            is GroupTitleSmallObnetia -> outRect.set(groupTitleMargin, groupTitleTopMargin, groupTitleMargin, groupTitleBottomMargin)
            is Partner -> {
                // Every span index other than 0 gets the right-hand insets.
                if (spanIndex == 0) {
                    outRect.left = itemSpacing
                    outRect.right = halfItemSpacing
                } else {
                    outRect.left = halfItemSpacing
                    outRect.right = itemSpacing
                }
                outRect.bottom = itemSpacing
            }
            is Text -> {
                // Only the sides are set for text; top and bottom keep whatever outRect already
                // held.
                outRect.right = textMargin
                outRect.left = textMargin
            }
            else -> super.getItemOffsets(outRect, view, parent, state)
        }
    }
}
