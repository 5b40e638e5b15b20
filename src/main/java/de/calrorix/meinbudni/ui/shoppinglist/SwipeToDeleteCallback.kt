/*
 * Makes only shopping list item rows swipeable and passes the adapter position of a swiped row to
 * a listener. The listener carries out the deletion.
 */
package de.calrorix.meinbudni.ui.shoppinglist

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import de.calrorix.meinbudni.R

class SwipeToDeleteCallback(
    context: Context,
    private val listener: OnSwipeToDeleteListener,
    dragDirs: Int,
    swipeDirs: Int
) : SwipeBackgroundCallback(dragDirs, swipeDirs, context) {

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // The view type is compared with a layout id, so the adapter must use that layout id as
        // the item's view type.
        return if (viewHolder.getItemViewType() != R.layout.teaser_shopping_list_item) {
            // disable swiping for every other view type
            0
        } else {
            super.getSwipeDirs(recyclerView, viewHolder)
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Only the position is reported; the listener must remove the item, because the callback
        // does not restore the row itself.
        listener.onDeleteRequested(viewHolder.getAdapterPosition())
    }

    interface OnSwipeToDeleteListener {
        fun onDeleteRequested(position: Int)
    }
}
