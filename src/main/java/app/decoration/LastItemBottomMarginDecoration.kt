/*
 * Adds a bottom gap below every RecyclerView item except the last, using one dimension resource
 * resolved at construction.
 */
package app.decoration

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import de.calrorix.meinbudni.R

class LastItemBottomMarginDecoration(resources: Resources) : RecyclerView.ItemDecoration() {

    private val bottomMargin =
        resources.getDimensionPixelOffset(R.dimen.children_confirmation_teaser_margin_inner)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position leaves outRect as it was passed in.
        if (position == RecyclerView.NO_POSITION) return

        // With 5 items, position 4 gets 0 and positions 0 to 3 get bottomMargin. With no adapter
        // the right side is null, so the comparison is false and the margin applies.
        val isLast = position == parent.adapter?.itemCount?.minus(1)
        outRect.bottom = if (isLast) 0 else bottomMargin
    }
}
