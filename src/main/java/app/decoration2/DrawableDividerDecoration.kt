/*
 * Draws a drawable divider along the bottom edge of each RecyclerView child, inset horizontally on
 * both sides and clipped to the padded area when the list clips to its padding.
 */
package app.decoration2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import de.calrorix.meinbudni.R
import kotlin.math.roundToInt

class DrawableDividerDecoration(
    context: Context,
    @DimenRes horizontalInsetRes: Int,
    @DrawableRes dividerRes: Int = R.drawable.decoration_divider_default
) : RecyclerView.ItemDecoration() {

    /**
     * The same inset is applied on both sides: with width 1080, no padding and an inset of 16, the
     * divider spans 16 to 1064.
     */
    private val horizontalInset = context.resources.getDimensionPixelOffset(horizontalInsetRes)
    private val divider = ContextCompat.getDrawable(context, dividerRes)
    /**
     * This rect is reused for every child, so no new Rect is allocated per child on each draw.
     */
    private val bounds = Rect()

    private fun drawDivider(
        divider: Drawable,
        view: View,
        left: Int,
        right: Int,
        canvas: Canvas,
        bounds: Rect
    ) {
        // Example: with bounds.bottom 200 and translationY 10.4, the divider occupies 208 to 210
        // for an intrinsic height of 2; it sits inside the bottom edge and moves with animated
        // items.
        val top = bounds.bottom + view.translationY.roundToInt()
        val bottom = top - divider.intrinsicHeight

        divider.setBounds(left + horizontalInset, bottom, right - horizontalInset, top)
        divider.draw(canvas)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Saving and restoring the canvas keeps the padding clip from affecting later drawing on
        // the same canvas.
        canvas.save()
        // If the drawable resource resolves to null, nothing is drawn.
        divider?.also { divider ->
            val left: Int
            val right: Int
            if (parent.clipToPadding) {
                left = parent.paddingLeft
                right = parent.width - parent.paddingRight
                canvas.clipRect(
                    left,
                    parent.paddingTop,
                    right,
                    parent.height - parent.paddingBottom
                )
            } else {
                left = 0
                right = parent.width
            }

            parent.children.forEach { view ->
                parent.getDecoratedBoundsWithMargins(view, bounds)
                drawDivider(divider, view, left, right, canvas, bounds)
            }
        }
        canvas.restore()

        super.onDrawOver(canvas, parent, state)
    }
}
