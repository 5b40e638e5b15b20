/*
 * Sets per-item spacing in a RecyclerView from the type of the bound item. The holder's item is
 * matched against three model classes, and each class maps to a fixed set of left, top, right and
 * bottom offsets in pixels. The pixel values come from dimension resources read once when the
 * decoration is built, so a decoration keeps the sizes of the Resources it was made with.
 */
package app.decoration

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.GroupTitleSmallObnetia
import de.calrorix.meinbudni.model.common.PricedShoppingListProduct
import de.calrorix.meinbudni.model.productdetail.UpsellingClusterModuleItem

/**
 * Gives fixed offsets by item type for AdapterDelegateViewBindingViewHolder<Any, *> items. Any other holder, or an item of
 * another type, keeps the superclass default.
 */
class DividerDecoration(resources: Resources) : RecyclerView.ItemDecoration() {

    /**
     * These are resolved to whole pixels once at construction rather than on each call, because
     * getItemOffsets runs for every child on every layout pass.
     */
    private val margin8dp = resources.getDimensionPixelOffset(R.dimen.margin_8dp)
    private val margin12dp = resources.getDimensionPixelOffset(R.dimen.margin_12dp)
    private val margin16dp = resources.getDimensionPixelOffset(R.dimen.margin_16dp)
    private val margin24dp = resources.getDimensionPixelOffset(R.dimen.margin_24dp)
    private val margin40dp = resources.getDimensionPixelOffset(R.dimen.margin_40dp)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val viewHolder = parent.getChildViewHolder(view)
        // Holders that are not AdapterDelegateViewBindingViewHolder<Any, *> give a null item and end up in the else branch.
        val item = (viewHolder as? AdapterDelegateViewBindingViewHolder<*, *>)?.item

        // The first matching branch wins. For example, a PricedShoppingListProduct gets 16dp on
        // both sides, 12dp above and 24dp below, so two of them in a row sit 24 + 12 = 36dp apart.
        when (item) {

            is GroupTitleSmallObnetia ->
                outRect.set(
                    margin40dp,
                    0,
                    margin40dp,
                    margin8dp
                )

            is PricedShoppingListProduct ->
                outRect.set(
                    margin16dp,
                    margin12dp,
                    margin16dp,
                    margin24dp
                )

            is UpsellingClusterModuleItem ->
                outRect.set(0, 0, 0, margin16dp)

            else -> super.getItemOffsets(outRect, view, parent, state)
        }
    }

}
