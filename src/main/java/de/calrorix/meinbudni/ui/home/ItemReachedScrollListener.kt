/*
 * Reports a stored item group while a RecyclerView scrolls, whenever the group's adapter position
 * is on screen. updateItems must supply a group first; until then lastPosition stays -1 and
 * scrolling reports nothing. The callback always receives the same list instance, whose contents
 * updateItems replaces in place.
 */
package de.calrorix.meinbudni.ui.home

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ItemReachedScrollListener(
        private val onSO1ItemReachedListener: OnItemReachedListener
) : RecyclerView.OnScrollListener() {

    interface OnItemReachedListener {
        fun onItemReached(items: MutableList<Any>)
    }

    data class SavingsBillTrackingGroup(val items: List<Any>, val lastItemPosition: Int)

    /**
     * The items of this listener's last group, reported when the list reaches its last position.
     */
    private val sharedItems: MutableList<Any> = mutableListOf()

    private var lastPosition = -1

    /**
     * A null group returns false and leaves the state unchanged. Otherwise it returns true and
     * stores the group when the items differ by equality or the position differs. For example,
     * with equal items and a position change from 7 to 9, it replaces and returns true.
     */
    fun updateItems(group: SavingsBillTrackingGroup?): Boolean {
        if (null == group) {
            return false
        }
        val newItems = group.items
        val newPosition = group.lastItemPosition
        val hasChanges = sharedItems != newItems || newPosition != lastPosition
        if (hasChanges) {
            // Replace items
            sharedItems.clear()
            sharedItems.addAll(newItems)
            // Update new last item position
            lastPosition = group.lastItemPosition
        }
        return hasChanges
    }

    /**
     * Fires on every scroll event while the position is in view, so the same group can be reported
     * many times; only LinearLayoutManager is checked. For example, with visible positions 3 to 8,
     * position 7 fires and 10 does not.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (-1 != lastPosition) {
            if (recyclerView.layoutManager is LinearLayoutManager) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                // compare with our adapter's lastPosition
                if (firstVisibleItemPosition <= lastPosition
                        && lastPosition <= lastVisibleItemPosition
                ) {
                    onSO1ItemReachedListener.onItemReached(sharedItems)
                }
            }
        }
    }

}
