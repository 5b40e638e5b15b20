/*
 * Drives ActivityLifecycleTracker's callbacks by hand and reads eventFlow only afterwards, which
 * works because the flow replays the events already emitted.
 */
package app.activitytracking

import android.app.Activity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

/** The app's foreground/background events that re-arm the page trackers. */
@RunWith(RobolectricTestRunner::class)
class ActivityLifecycleTrackerTest {

    @Test
    fun onlyTheFirstStartAndLastStopCountAndRotationIsSkipped() = runBlocking {
        val tracker = ActivityLifecycleTracker()
        val first = Robolectric.buildActivity(Activity::class.java).get()
        val second = Robolectric.buildActivity(Activity::class.java).get()
        val recreated = Robolectric.buildActivity(Activity::class.java).get()

        tracker.onActivityStarted(first)
        tracker.onActivityStarted(second)
        // After two starts and one stop, one activity is still started, so only the first start
        // should have counted.
        tracker.onActivityStopped(second)
        // the first activity is rotated: its stop and the recreated start are not counted
        ReflectionHelpers.setField(first, "mChangingConfigurations", true)
        tracker.onActivityStopped(first)
        tracker.onActivityStarted(recreated)
        // The recreated activity's stop is the last one, which gives the single stopped event.
        tracker.onActivityStopped(recreated)

        val events = withTimeout(2000) { tracker.eventFlow.take(2).toList() }
        // Compared as a set, so the order of the two events is not asserted.
        assertEquals(setOf(ActivityStartedEvent, ActivityStoppedEvent), events.toSet())
        delay(200)
        // After a short wait the replay cache still holds two, so no further event arrived late.
        assertEquals(2, tracker.eventFlow.replayCache.size)
    }
}
