/*
 * Lays out like LinearLayoutManager, but programmatic smooth scrolls use a slower scroller that
 * targets the requested position.
 */
package de.calrorix.meinbudni.ui.home

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SlowScrollLinearLayoutManager(
        context: Context,
        orientation: Int = LinearLayoutManager.VERTICAL,
        reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {

    /**
     * A new scroller is built for each call; the state argument is not used.
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val smoothScroller = SmoothScroller(recyclerView.context)
                .apply { targetPosition = position }
        smoothScroller.let { startSmoothScroll(it) }
    }

    /**
     * Custom smooth scroller reducing scrolling speed
     */
    private class SmoothScroller(
            context: Context
    ) : LinearSmoothScroller(context) {

        companion object {
            const val MAX_WEIGHT = 100F
        }

        /**
         * Returns milliseconds per pixel, which works out to 100 ms per inch at any density. For
         * example, at 480 dpi the result is about 0.208 ms per pixel, so 1000 px takes about 208
         * ms.
         */
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            return MAX_WEIGHT / displayMetrics.densityDpi
        }
    }
}
