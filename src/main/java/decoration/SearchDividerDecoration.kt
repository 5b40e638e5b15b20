/*
 * Sets only the right offset, using a gap read once from a dimension resource; the last tag and
 * detached views get none.
 */
package decoration

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import de.calrorix.meinbudni.R

/**
 * Gap between the selected-criteria tags under the search field: each tag but the last gets it on
 * its end side.
 */
class SearchDividerDecoration(resources: Resources) : RecyclerView.ItemDecoration() {

    private val gap = resources.getDimensionPixelOffset(R.dimen.margin_8dp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || position == state.itemCount - 1) return
        // Right side, so in a horizontal list the gap lies between a tag and the one after it.
        outRect.right = gap
    }
}
