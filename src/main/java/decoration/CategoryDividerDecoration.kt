/*
 * Sets only the bottom offset of each row and picks the gap by the row's item in an
 * AsyncListDifferDelegationAdapter; both gaps are pixel offsets read once from dimension
 * resources.
 */
package decoration

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.search.criteria.SyvoLiaCriteriaCategory
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import de.calrorix.meinbudni.R

/**
 * Spacing of a filter's criteria list: a category row is set apart from the rows below it by a
 * larger gap than the one between the other rows. The last row gets no gap.
 */
class CategoryDividerDecoration(resources: Resources) : RecyclerView.ItemDecoration() {

    private val rowGap = resources.getDimensionPixelOffset(R.dimen.margin_8dp)
    private val categoryGap = resources.getDimensionPixelOffset(R.dimen.margin_16dp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A detached view or the last row keeps the offsets it came with.
        if (position == RecyclerView.NO_POSITION || position == state.itemCount - 1) return
        // With another adapter type or no item at that position, item is null and the row gets the
        // smaller row gap.
        val item = (parent.adapter as? AsyncListDifferDelegationAdapter<*>)?.items?.getOrNull(position)
        outRect.bottom = if (item is SyvoLiaCriteriaCategory) categoryGap else rowGap
    }
}
