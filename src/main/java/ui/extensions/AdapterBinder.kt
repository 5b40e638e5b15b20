/*
 * Saves and restores the scroll position of RecyclerViews in a SparseArray keyed by an adapter id,
 * and clears a RecyclerView's adapter once a lifecycle owner is destroyed. trackScrollPosition
 * stores the first visible item and its left edge each time scrolling stops, and
 * scrollToSavedPosition reads that pair back. Both cast the layout manager to LinearLayoutManager.
 */
package ui.extensions

import android.util.SparseArray
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.scrollToSavedPosition(
    positions: SparseArray<Pair<Int, Int>>,
    adapterId: Int
) {
    // A missing entry reads as 0 to 0, and a saved index at or past the current item count (index
    // 7 with 5 items) is reset to 0 to 0 and written back, so a shrunk list scrolls to the start.
    val state = positions[adapterId, 0 to 0].let {
        (index, offset) ->
        if (index < (adapter?.itemCount ?: 0)) {
            index to offset
        } else {
            positions.put(adapterId, 0 to 0)
            0 to 0
        }
    }

    (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(state.first, state.second)
}

fun RecyclerView.trackScrollPosition(
    positions: SparseArray<Pair<Int, Int>>,
    adapterPosition: () -> Int
) = addOnScrollListener(
    object : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                return
            }

            with(recyclerView) {
                val layoutManager = layoutManager as LinearLayoutManager
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                // Offset is the item's left edge minus the left padding, or 0 when no view holder
                // is laid out for that position.
                val offsetLeft = findViewHolderForAdapterPosition(firstVisibleItem)?.itemView?.left?.minus(paddingLeft) ?: 0

                // adapterPosition is called at each idle event, so the key is whatever it returns
                // at that moment.
                positions.put(adapterPosition(), firstVisibleItem to offsetLeft)
            }
        }
    }
)

fun RecyclerView.bindAdapter(
    adapter: RecyclerView.Adapter<*>?,
    lifecycleOwner: LifecycleOwner
) {
    this.adapter = adapter

    lifecycleOwner.lifecycle.addObserver(
        object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                val recyclerView = this@bindAdapter
                // A detached view loses its adapter at once, while an attached one keeps it until
                // it leaves the window through AdapterDetachListener.
                if (!recyclerView.isAttachedToWindow) {
                    recyclerView.adapter = null
                } else {
                    recyclerView.addOnAttachStateChangeListener(
                        AdapterDetachListener(
                            view = recyclerView,
                            recyclerView = recyclerView
                        )
                    )
                }
            }
        }
    )
}
