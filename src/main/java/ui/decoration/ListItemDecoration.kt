/*
 * Adds a fixed top gap to every row of a RecyclerView except the first.
 */
package ui.decoration

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import de.calrorix.meinbudni.R

/**
 * Sets each row of a short list apart from the row before it; the first row gets no offset.
 */
class ListItemDecoration(resources: Resources) : RecyclerView.ItemDecoration() {
    private val spacing = resources.getDimensionPixelOffset(R.dimen.margin_4dp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With rows 0, 1 and 2 the gaps fall above rows 1 and 2; a view without an adapter
        // position (NO_POSITION, -1) gets none.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.set(0, spacing, 0, 0)
        } else {
            outRect.setEmpty()
        }
    }
}
