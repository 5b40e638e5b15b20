/*
 * Forwards activity resume and pause events to AnalyticsManager, so its tracker pauses and resumes
 * with the foreground activity; every other lifecycle event is ignored.
 */
package app.analytics

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityTrackingCallbacks(private val analytics: AnalyticsManager) : Application.ActivityLifecycleCallbacks {
    /**
     * Each activity pause reaches the manager, which passes it on only if an Adjust tracker
     * exists.
     */
    override fun onActivityPaused(activity: Activity) {
        analytics.pause()
    }

    override fun onActivityResumed(activity: Activity) {
        analytics.resume()
    }

    //not tracked
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
}
