/*
 * Sets up a two-span GridLayoutManager whose span lookup asks the target RecyclerView's current
 * adapter on every call, so swapping adapters needs no new lookup.
 */
package de.calrorix.meinbudni.view

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Two-column grid in which the items of the view types in [spanMap] take one column each and
 * every other item the full width. The view type of a position is asked of [targetView]'s adapter.
 */
class SpannableGridLayoutManager(
    context: Context,
    private val targetView: RecyclerView,
    private val spanMap: Set<Int>,
) : GridLayoutManager(context, SPAN_COUNT) {

    init {
        // Example: with spanMap {3}, two neighbouring items of view type 3 share a row at span 1
        // each, while an item of type 5 takes both spans and a row of its own.
        spanSizeLookup = object : SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Without an adapter (or past its end) an item takes the full width.
                val adapter = targetView.adapter ?: return SPAN_COUNT
                if (position !in 0 until adapter.itemCount) return SPAN_COUNT
                return if (adapter.getItemViewType(position) in spanMap) 1 else SPAN_COUNT
            }
        }
    }

    private companion object {
        const val SPAN_COUNT = 2
    }
}
