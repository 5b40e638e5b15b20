/*
 * Adds spacing around two kinds of shopping list rows in a RecyclerView. It reads the bound item
 * from the adapter-delegate view holder and picks margins by the item's type. Rows of any other
 * type, or holders of any other class, get no added offsets.
 */
package de.calrorix.meinbudni.ui.shoppinglist

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.GroupTitleSmallObnetia
import de.calrorix.meinbudni.model.productdetail.UpsellingClusterModuleItem

class ShoppingListItemDecoration(resources: Resources) : RecyclerView.ItemDecoration() {
    private val topMargin = resources.getDimensionPixelOffset(R.dimen.margin_8dp)
    private val largeMargin = resources.getDimensionPixelOffset(R.dimen.margin_16dp)
    private val extraLargeMargin = resources.getDimensionPixelOffset(R.dimen.margin_24dp)
    private val hugeMargin = resources.getDimensionPixelOffset(R.dimen.margin_40dp)

    override fun getItemOffsets(outRect: Rect,
                   view: View,
                   parent: RecyclerView,
                   state: RecyclerView.State
    ) {
        // The safe cast gives null for holders of other classes, and a null item matches neither
        // branch.
        val item = (parent.getChildViewHolder(view) as? AdapterDelegateViewBindingViewHolder<*, *>)?.item

        if (item is GroupTitleSmallObnetia) {
            // Left 24dp, top and bottom 8dp, right 40dp.
            outRect.set(extraLargeMargin, topMargin, hugeMargin, topMargin)
        } else if (item is UpsellingClusterModuleItem) {
            // Only adds space below each UpsellingClusterModuleItem row.
            outRect.set(0, 0, 0, largeMargin)
        }
    }
}
