package app.activitytracking

/**
 * Sends a screen's page view once the screen is shown; see [PageViewTrackerImpl].
 */
interface ScreenTracker {
    /**
     * Sets the page of the screen and sends it when the screen is started; with [trackOnce] it is
     * not sent again when the screen comes back.
     */
    fun track(tracking: Tracking, trackOnce: Boolean = false)

    /**
     * Forgets the page, so the next [track] call sends again.
     */
    fun clear()
}
