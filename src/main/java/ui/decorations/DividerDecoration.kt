/*
 * Spaces several item types in a grid or list and paints a filled rectangle under items that ask
 * for one. getItemOffsets picks the offsets from the bound item's class and grid column, then adds
 * smallGap below the final item. onDraw walks the attached children and, with the lightgrey paint,
 * fills the decorated bounds of each DecoratedItem marked Selection.Positive.
 */
package ui.decorations

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.GroupTitleSmallObnetia
import de.calrorix.meinbudni.model.startpage.remote.LoginTeaser
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.model.startpage.remote.NavigationMore
import app.style.DecoratedItem
import app.style.Selection
import app.obnetia.model.DeutschlandCardPoints
import app.obnetia.model.PartnerModule
import app.obnetia.model.BelreniaPoints
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

class DividerDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val smallGap = context.resources.getDimensionPixelOffset(R.dimen.margin_8dp)
    private val mediumGap = context.resources.getDimensionPixelOffset(R.dimen.margin_16dp)
    private val largeGap = context.resources.getDimensionPixelOffset(R.dimen.margin_24dp)
    private val wideGap = context.resources.getDimensionPixelOffset(R.dimen.margin_40dp)
    /**
     * Shared by every drawDivider call; dividerBounds is overwritten each time, so it carries
     * nothing from one item to the next.
     */
    private val dividerPaint = Paint()
    private val dividerBounds = Rect()

    init {
        dividerPaint.style = Paint.Style.FILL
        dividerPaint.color = ContextCompat.getColor(context, R.color.lightgrey)
    }

    /**
     * The bounds include the item's margins and the offsets set in getItemOffsets, so the fill
     * also covers the gaps around the item.
     */
    private fun drawDivider(canvas: Canvas, parent: RecyclerView, child: View) {
        parent.getDecoratedBoundsWithMargins(child, dividerBounds)
        canvas.drawRect(dividerBounds, dividerPaint)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.layoutManager?.getPosition(view) ?: -1
        if (itemPosition == -1) return

        val menuItem = (parent.getChildViewHolder(view) as? AdapterDelegateViewBindingViewHolder<Any, *>)?.item
        val currentPosition = parent.getChildAdapterPosition(view)
        // With ten items, adapter position 9 is last and gets the extra smallGap below.
        val isLastItem = currentPosition == (parent.adapter?.itemCount ?: 0) - 1
        // Views outside a GridLayoutManager count as column 0.
        val cellPosition = (view.layoutParams as? GridLayoutManager.LayoutParams)?.spanIndex ?: 0

        // For NavigationMore, column 0 gets mediumGap on the left and smallGap on the right, and
        // any other column gets the reverse, so in a two-column grid the mediumGap side faces
        // outward.
        when (menuItem) {
            is LoginTeaser -> outRect.set(0, largeGap, 0, largeGap)
            is GroupTitleSmallObnetia -> outRect.set(wideGap, mediumGap, wideGap, mediumGap)
            is PartnerModule -> outRect.set(0, 0, 0, largeGap)
            is NavigationMore -> outRect.set(if (cellPosition == 0)mediumGap else smallGap, 0, if (cellPosition == 0) smallGap else mediumGap, mediumGap)
            is Navigation -> outRect.set(mediumGap, 0, mediumGap, smallGap)
            is BelreniaPoints -> outRect.set(mediumGap, if (cellPosition == 0) mediumGap else 0, mediumGap, largeGap)
            is DeutschlandCardPoints -> outRect.set(0, if (cellPosition == 0) mediumGap else 0, 0, largeGap)
            else -> super.getItemOffsets(outRect, view, parent, state)
        }
        // This runs after the when, so it adds to whatever bottom any branch has set, including
        // the default.
        if (isLastItem) outRect.bottom += smallGap
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        c.save()
        // fills the bounds of every item whose decoration type asks for it
        for (child in parent.children) {
            val position = parent.getChildAdapterPosition(child)
            if (position == -1) continue

            val itemType = (parent.getChildViewHolder(child) as? AdapterDelegateViewBindingViewHolder<Any, *>)?.item
            // Items that are not DecoratedItem, and Selection.Negative items, get nothing drawn.
            if (itemType is DecoratedItem) {
                when (itemType.itemDecorationType) {
                    Selection.Positive -> drawDivider(c, parent, child)
                    Selection.Negative -> {
                    }
                }
            }
        }
        c.restore()
        super.onDraw(c, parent, state)
    }
}
