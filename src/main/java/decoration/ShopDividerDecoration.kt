/*
 * Reserves and paints a divider under shop rows that another shop row follows; getItemOffsets and
 * onDraw both ask hasDivider, so space and paint agree. A row counts as a shop when the item bound
 * to its view holder is a BelreniaShop.
 */
package decoration

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.shop.remote.BelreniaShop

/**
 * Draws a thin divider below each shop row that another shop row follows; titles and the user's
 * own shop card get none.
 */
class ShopDividerDecoration(resources: Resources) : RecyclerView.ItemDecoration() {
    /**
     * At least one pixel: density 0.75 truncates to 0 and becomes 1, and density 2.625 gives 2.
     */
    private val dividerHeight = Math.max(1, resources.displayMetrics.density.toInt())
    private val insetStart = resources.getDimensionPixelOffset(R.dimen.margin_16dp)
    private val paint = Paint().apply {
        style = Paint.Style.FILL
        @Suppress("DEPRECATION")
        color = resources.getColor(R.color.lightgrey)
    }

    /**
     * Holders of other kinds, or items of other types such as titles, are not shops.
     */
    private fun isShop(holder: RecyclerView.ViewHolder?) =
        (holder as? AdapterDelegateViewBindingViewHolder<*, *>)?.item is BelreniaShop

    private fun hasDivider(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || !isShop(parent.getChildViewHolder(view))) return false
        // Asks the next position's laid-out holder; if there is none, in a list of 10 items
        // position 8 gets a divider and position 9 none.
        val next = parent.findViewHolderForAdapterPosition(position + 1)
        // A row whose follower is not laid out yet is treated as followed by a shop unless it is
        // the last one.
        return if (next != null) isShop(next) else position < (parent.adapter?.itemCount ?: 0) - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, if (hasDivider(view, parent)) dividerHeight else 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (hasDivider(child, parent)) {
                val top = child.bottom + child.translationY.toInt()
                // Inset only at the start; the divider reaches the row's right edge.
                c.drawRect((child.left + insetStart).toFloat(), top.toFloat(), child.right.toFloat(), (top + dividerHeight).toFloat(), paint)
            }
        }
    }
}
