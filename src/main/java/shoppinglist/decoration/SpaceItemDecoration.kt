/*
 * Spaces out the rows of a RecyclerView, choosing each row's offsets from the type of item bound
 * to its view holder. Four pixel sizes are read from resources once, at construction, and reused
 * on every layout pass. getItemOffsets only fills the Rect that RecyclerView passes in. Rows whose
 * holder is not a view-binding delegate holder, or whose item type is not matched, get the base
 * class offsets.
 */
package shoppinglist.decoration

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.GroupTitleObnetia
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListInviteObnetia
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListOptionObnetia
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListParticipant

class SpaceItemDecoration(
    resources: Resources
) : RecyclerView.ItemDecoration() {

    /**
     * getDimensionPixelOffset truncates to whole pixels; these values do not follow later resource
     * changes unless a new decoration is created.
     */
    private val itemMarginStartEnd = resources.getDimensionPixelOffset(R.dimen.shopping_list_share_item_margin_start_end)
    private val innerMargin = resources.getDimensionPixelOffset(R.dimen.shopping_list_share_item_margin_inner)
    private val titleMarginStartEnd = resources.getDimensionPixelOffset(R.dimen.shopping_list_share_title_margin_start_end)
    private val optionMarginBottom = resources.getDimensionPixelOffset(R.dimen.shopping_list_share_option_margin_bottom)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view that has no adapter position, such as one being removed, returns early and leaves
        // outRect as RecyclerView supplied it.
        if (parent.getChildAdapterPosition(view) == RecyclerView.NO_POSITION) {
            return
        }

        // Offsets depend on the kind of item bound to the holder
        parent.getChildViewHolder(view).run {
            if (this is AdapterDelegateViewBindingViewHolder<*, *>) {
                // A title has no top margin and innerMargin below, and a participant has
                // innerMargin above and none below, so a participant right after a title sits two
                // innerMargins away while two participants in a row sit one apart; an invite pads
                // both sides, and an option ends with optionMarginBottom.
                when (val item = this.item) {
                    is GroupTitleObnetia ->
                        outRect.set(
                            titleMarginStartEnd,
                            0,
                            titleMarginStartEnd,
                            innerMargin
                        )
                    is ShoppingListParticipant ->
                        outRect.set(
                            itemMarginStartEnd,
                            innerMargin,
                            itemMarginStartEnd,
                            0
                        )
                    is ShoppingListInviteObnetia ->
                        outRect.set(
                            itemMarginStartEnd,
                            innerMargin,
                            itemMarginStartEnd,
                            innerMargin
                        )
                    is ShoppingListOptionObnetia ->
                        outRect.set(
                            itemMarginStartEnd,
                            innerMargin,
                            itemMarginStartEnd,
                            optionMarginBottom
                        )
                    else -> super.getItemOffsets(outRect, view, parent, state)
                }
            } else {
                // The base ItemDecoration sets all four offsets to zero, so such rows get no extra
                // space.
                super.getItemOffsets(outRect, view, parent, state)
            }
        }
    }
}
