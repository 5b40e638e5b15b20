/*
 * Adds spacing through item offsets only, so nothing is drawn and the gap is empty space.
 */
package app.decoration

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.calrorix.meinbudni.R

/**
 * Puts an 8dp gap between neighbouring items, in the direction the list runs: to the right of
 * each item of a horizontal list, below each item otherwise. The last item gets no gap.
 */
class SpacingItemDecoration2(resources: Resources) : RecyclerView.ItemDecoration() {

    /**
     * Resolved to pixels once, when the decoration is built.
     */
    private val spacing = resources.getDimensionPixelOffset(R.dimen.margin_8dp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views being removed have no position and keep their offsets.
        if (position == RecyclerView.NO_POSITION) return
        // The last item is judged by state.itemCount: in a list of three, items 0 and 1 get the
        // gap and item 2 gets none.
        if (position == state.itemCount - 1) return

        // Any layout manager that is no LinearLayoutManager counts as vertical and gets bottom
        // gaps.
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        if (horizontal) outRect.right = spacing else outRect.bottom = spacing
    }
}
