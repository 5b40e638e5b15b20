/*
 * Reserves the divider's intrinsic height below each non-last row in getItemOffsets, then paints
 * the drawable into that space in onDraw; both ask isLast, so reserved and painted rows match, and
 * without a drawable neither happens.
 */
package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the divider drawable below every row but the last, inset by the margin on both sides.
 */
class MarginDividerItemDecoration(
    context: Context,
    @DimenRes marginRes: Int,
    @DrawableRes dividerRes: Int,
) : RecyclerView.ItemDecoration() {

    private val margin = context.resources.getDimensionPixelOffset(marginRes)
    private val divider: Drawable? = ContextCompat.getDrawable(context, dividerRes)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        if (!isLast(view, parent, state)) {
            outRect.set(0, 0, 0, divider.intrinsicHeight)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        // The horizontal bounds follow the list's padding plus the margin on each side and are the
        // same for every row.
        val left = parent.paddingLeft + margin
        val right = parent.width - parent.paddingRight - margin
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isLast(child, parent, state)) continue
            // Adding bottomMargin and translationY puts the divider just under the row as drawn,
            // also while the row moves in an animation.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin +
                child.translationY.toInt()
            divider.setBounds(left, top, right, top + divider.intrinsicHeight)
            divider.draw(canvas)
        }
    }

    /**
     * Compares with the adapter-wide last position, so only the real last row is skipped, not the
     * last one on screen.
     */
    private fun isLast(view: View, parent: RecyclerView, state: RecyclerView.State): Boolean =
        parent.getChildAdapterPosition(view) == state.itemCount - 1
}
