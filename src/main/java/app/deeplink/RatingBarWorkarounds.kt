/*
 * Holds one adjustment for RatingBar views, and it changes only their step size.
 */
package app.deeplink

import android.widget.RatingBar

/**
 * Fixes for rating bars on devices whose framework RatingBar misbehaves.
 */
object RatingBarWorkarounds {

    /**
     * Some vendor RatingBars (notably Samsung's) map a touch on one star to the next one with
     * whole-star steps, so the first star can never be chosen. A fine step size lets the bar
     * report where the touch really was; callers round the rating up to whole stars.
     */
    @JvmStatic
    fun fixSamsungRatingOffset(ratingBar: RatingBar) {
        // A touch a third of the way into the first star then reads about 0.33, which rounds up to
        // 1.
        ratingBar.stepSize = 0.01f
    }
}
