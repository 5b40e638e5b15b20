/*
 * Adds horizontal spacing around guidance teaser cards in a RecyclerView. Each side gets half of
 * innerMargin, so two neighbouring cards are separated by the full margin, for example 16px
 * becomes 8 + 8. Other view holders get no offset.
 */
package app.ui.widgets

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.GuidanceTeaserDelegate
import de.calrorix.meinbudni.R

class GuidanceTeaserItemDecoration(resources: Resources) : RecyclerView.ItemDecoration() {

    private val innerMargin =
        resources.getDimensionPixelOffset(R.dimen.guidance_teaser_card_margin_inner)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Views with no adapter position, such as ones being removed, keep zero offsets.
        if (position == RecyclerView.NO_POSITION) return
        when (parent.getChildViewHolder(view)) {
            is GuidanceTeaserDelegate.GuidanceTeaserViewHolder -> {
                outRect.left = innerMargin / 2
                outRect.right = innerMargin / 2
            }
            else -> {
                // do nothing
            }
        }
    }
}
