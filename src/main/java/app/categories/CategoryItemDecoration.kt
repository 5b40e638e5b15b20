/*
 * Sets the spacing around each child of the categories grid, choosing offsets by the type of item
 * bound to the child's adapter-delegate view holder. Every dimension is read from resources once,
 * at construction. getItemOffsets then takes the column from the GridLayoutManager layout params,
 * so category tiles in the first column get the outer margin on the left and the inner gap on the
 * right, and tiles in other columns get the reverse. Titles and operators get symmetric horizontal
 * offsets, and any other item falls back to the default.
 */
package app.categories

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.GroupTitleSmallObnetia
import de.calrorix.meinbudni.model.common.remote.GigaCategory
import de.calrorix.meinbudni.model.shop.remote.Operator
import categoryitems.OfferCategoryItem
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

class CategoryItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val titleVerticalOffset = context.resources.getDimensionPixelOffset(R.dimen.categories_overview_title_top_bottom)
    private val titleHorizontalOffset = context.resources.getDimensionPixelOffset(R.dimen.categories_overview_title_start_end)

    private val categoryHorizontalOffset = context.resources.getDimensionPixelOffset(R.dimen.categories_overview_category_start_end)
    private val categoryBottomOffset = context.resources.getDimensionPixelOffset(R.dimen.categories_overview_category_bottom)
    private val categoryInnerOffset = context.resources.getDimensionPixelOffset(R.dimen.categories_overview_category_inner)

    private val operatorHorizontalOffset = context.resources.getDimensionPixelOffset(R.dimen.categories_overview_operator_start_end)
    private val operatorTopOffset = context.resources.getDimensionPixelOffset(R.dimen.categories_overview_operator_top)
    private val operatorBottomOffset = context.resources.getDimensionPixelOffset(R.dimen.categories_overview_operator_bottom)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutParams = view.layoutParams as? GridLayoutManager.LayoutParams
        // A child that has no GridLayoutManager params has no span index, so it is treated as the
        // first column.
        val spanIndex = layoutParams?.spanIndex ?: 0

        val holder = parent.getChildViewHolder(view)
        val item = (holder as? AdapterDelegateViewBindingViewHolder<*, *>)?.item
        // A holder that is not an AdapterDelegateViewBindingViewHolder<Any, *> gives a null item, so it gets the default
        // offsets.
        when (item) {
            is GroupTitleSmallObnetia -> outRect.set(titleHorizontalOffset, titleVerticalOffset, titleHorizontalOffset, titleVerticalOffset)
            is GigaCategory, is OfferCategoryItem -> {
                // Example: in a two-column grid, span 0 gives left = categoryHorizontalOffset and
                // right = categoryInnerOffset, and span 1 gives the mirror. With more columns,
                // every column after the first uses the mirrored pair.
                val left = if (spanIndex == 0) categoryHorizontalOffset else categoryInnerOffset
                val right = if (spanIndex == 0) categoryInnerOffset else categoryHorizontalOffset

                // Tiles get no top offset, so the gap between rows comes only from the bottom
                // offset.
                outRect.set(left, 0, right, categoryBottomOffset)
            }
            is Operator ->  outRect.set(operatorHorizontalOffset, operatorTopOffset, operatorHorizontalOffset, operatorBottomOffset)
            else -> super.getItemOffsets(outRect, view, parent, state)
        }
    }
}
