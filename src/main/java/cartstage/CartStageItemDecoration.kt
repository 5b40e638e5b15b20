/*
 * Gives each row its offsets from two margins that are read once from resources. Rows whose item
 * is a Product get column-aware offsets; every other row gets the side margin on both sides. Every
 * row gets innerMargin below it.
 */
package cartstage

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.remote.Product

/**
 * Insets the text rows at the sides and puts product teasers, two to a row, a gap apart.
 */
class CartStageItemDecoration(resources: Resources) : RecyclerView.ItemDecoration() {
    private val sideMargin = resources.getDimensionPixelOffset(R.dimen.margin_16dp)
    private val innerMargin = resources.getDimensionPixelOffset(R.dimen.margin_8dp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Null unless the holder comes from the adapter-delegates DSL, so any other holder falls
        // into the text-row branch.
        val item = (parent.getChildViewHolder(view) as? AdapterDelegateViewBindingViewHolder<*, *>)?.item
        if (item is Product) {
            // The first column keeps the side margin on its left, the second on its right.
            val firstColumn = ((view.layoutParams as? GridLayoutManager.LayoutParams)?.spanIndex ?: 0) == 0
            outRect.set(
                if (firstColumn) sideMargin else innerMargin / 2,
                0,
                if (firstColumn) innerMargin / 2 else sideMargin,
                innerMargin
            )
        } else {
            outRect.set(sideMargin, 0, sideMargin, innerMargin)
        }
    }
}
