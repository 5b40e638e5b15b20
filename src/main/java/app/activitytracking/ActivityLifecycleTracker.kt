/*
 * Turns per-activity start and stop callbacks into app-wide start and stop events. A counter of
 * started activities emits a start event when it leaves zero and a stop event when it returns to
 * zero. A flag keeps activity recreation during a configuration change out of the count.
 */
package app.activitytracking

import android.app.Activity
import android.app.Application
import android.os.Bundle

import javax.inject.Inject

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class ActivityLifecycleTracker @Inject constructor() : Application.ActivityLifecycleCallbacks {

    /**
     * A replay of 10 means each new collector of eventFlow first receives up to the last ten
     * emitted events.
     */
    private val events = MutableSharedFlow<TrackingEvent>(10)
    val eventFlow: SharedFlow<TrackingEvent> = events

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    private var startedCount = 0
    private var configChanging = false
    /**
     * Example: rotating the only activity stops it while it is changing configurations. The count
     * stays at 1 and the flag is set. The recreated activity's start is then skipped and the flag
     * cleared, so neither event fires.
     */
    override fun onActivityStarted(activity: Activity) {
        if (!configChanging) {
            if (startedCount == 0) {
                GlobalScope.launch {
                    events.emit(ActivityStartedEvent)
                }
            }
            startedCount++
        }
        configChanging = false
    }

    override fun onActivityStopped(activity: Activity) {
        if (!activity.isChangingConfigurations) {
            startedCount--
            if (startedCount == 0) {
                GlobalScope.launch {
                    events.emit(ActivityStoppedEvent)
                }
            }
        } else {
            // the following start comes from the recreated activity and is not counted
            configChanging = true
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }
}
