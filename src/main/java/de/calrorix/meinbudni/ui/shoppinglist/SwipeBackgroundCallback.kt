/*
 * Base swipe callback that draws a delete background and a white trash icon behind a row as it is
 * swiped. Subclasses supply the swipe handling. onChildDraw paints the background and icon first
 * and then calls the superclass, so the moved row is drawn on top. Drag reordering is turned off.
 */
package de.calrorix.meinbudni.ui.shoppinglist

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import de.calrorix.meinbudni.R

abstract class SwipeBackgroundCallback(
    dragDirs: Int,
    swipeDirs: Int,
    context: Context
) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {
    /**
     * Open so subclasses can change how far below the row's top the background starts.
     */
    protected open val backgroundTopOffset: Int = context.getResources().getDimensionPixelOffset(R.dimen.margin_6dp)
    private val iconMarginEnd: Int = context.getResources().getDimensionPixelOffset(R.dimen.margin_12dp)
    /**
     * May be null, in which case only the icon is drawn.
     */
    private val backgroundDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.bg_shopping_list_delete)

    /**
     * Fails on construction if the icon cannot be loaded. The color filter tints it white once for
     * every draw.
     */
    private val deleteIcon: Drawable = (ContextCompat.getDrawable(context, R.drawable.ic_trash)
        ?: throw IllegalStateException("delete icon may not be null")).apply {
            setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val itemView = viewHolder.itemView
        val bindingAdapterPosition = viewHolder.getBindingAdapterPosition()
        // Rows no longer bound to an adapter position, for example while being removed, get no
        // drawing at all.
        if (bindingAdapterPosition == RecyclerView.NO_POSITION) {
            return
        }

        backgroundDrawable?.run {
            setBounds(
                itemView.getLeft(),
                itemView.getTop() + backgroundTopOffset,
                itemView.getRight(),
                itemView.getBottom()
            )
            draw(c)
        }

        // Example: a 100px row with a 24px icon puts the icon's top 38px below the row's top,
        // centring it.
        val itemHeight = itemView.getBottom() - itemView.getTop()
        val intrinsicWidth = deleteIcon.getIntrinsicWidth()
        val intrinsicHeight = deleteIcon.getIntrinsicWidth()

        // The icon sits against the right edge with a 12dp margin, whatever the swipe distance.
        val deleteIconLeft = itemView.getRight() - iconMarginEnd - intrinsicWidth
        val deleteIconRight = itemView.getRight() - iconMarginEnd
        val deleteIconTop = itemView.getTop() + (itemHeight - intrinsicHeight) / 2
        val deleteIconBottom = deleteIconTop + intrinsicHeight

        deleteIcon.setBounds(deleteIconLeft, deleteIconTop, deleteIconRight, deleteIconBottom)
        deleteIcon.draw(c)

        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Returning false rejects every move, so drag directions have no effect.
        return false
    }
}
