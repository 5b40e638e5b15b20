/*
 * Sets the spacing around RecyclerView items according to their view type, reading four margin
 * sizes from dimension resources once at construction. Types without a rule fall back to the
 * default offsets.
 */
package app.campaigns

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.calrorix.meinbudni.R

internal class GridSpacingDecoration(resources: Resources) : RecyclerView.ItemDecoration() {
    private val marginSmall = resources.getDimensionPixelOffset(R.dimen.margin_8dp)
    private val marginMedium = resources.getDimensionPixelOffset(R.dimen.margin_12dp)
    private val marginLarge = resources.getDimensionPixelOffset(R.dimen.margin_16dp)
    private val marginXLarge = resources.getDimensionPixelOffset(R.dimen.margin_40dp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With no layout manager the view type can't be read, so outRect is left untouched.
        val layoutManager = parent.layoutManager ?: return
        val lp = view.layoutParams as? GridLayoutManager.LayoutParams
        // A spanIndex of 0 marks the first column, and items without grid params are treated as
        // first-column items.
        val spanLeft = lp?.spanIndex ?: 0
        when (layoutManager.getItemViewType(view)) {
            // Type 2 gets wide side insets, a small top gap and no bottom gap.
            2    -> outRect.set(marginXLarge, marginSmall, marginXLarge, 0)
            // In a two-column grid, the left item gets 16dp left and 8dp right, and the right item
            // the reverse. This gives 16dp outer edges and a 16dp gap between the columns.
            3, 4, 34 -> outRect.set(if (spanLeft == 0) marginLarge else marginSmall, 0, if (spanLeft == 0) marginSmall else marginLarge, marginSmall)
            // Type 54 gets wide side and bottom insets.
            54   -> outRect.set(marginXLarge, marginMedium, marginXLarge, marginXLarge)
            else -> super.getItemOffsets(outRect, view, parent, state)
        }
    }
}
