/*
 * Lays out a SwipeToActionButton at 300×80 px and drags its thumb with synthetic touch events to
 * check when it completes. swipeTo sends down, move and up at one x, then runs the main looper for
 * a second so any animation after the release can finish. A release beyond the end fires the
 * listener once, while a release at 150 of 300 px fires nothing and leaves the thumb at
 * translation 0.
 */
package de.calrorix.meinbudni.ui.common

import android.os.Looper
import android.os.SystemClock
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.view.View
import de.calrorix.meinbudni.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SwipeToActionButtonTest {

    private fun button(): SwipeToActionButton {
        val app = RuntimeEnvironment.getApplication()
        val themed = ContextThemeWrapper(app, app.resources.getIdentifier("AppTheme", "style", app.packageName))
        return SwipeToActionButton(themed).apply {
            // Without an exact measure and layout the view's width stays 0, which leaves no track
            // for the thumb to travel along.
            measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY))
            layout(0, 0, 300, 80)
        }
    }

    private fun SwipeToActionButton.swipeTo(rawX: Float) {
        val thumb = findViewById<View>(R.id.swipeToActionThumbCv)!!
        val t = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)) {
            // All three events share one time and one x. A y of 40 is the vertical middle of the
            // 80 px height.
            thumb.dispatchTouchEvent(MotionEvent.obtain(t, t, action, rawX, 40f, 0))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun releasingAtTheEndCompletesAndShortOfItSlidesBack() {
        var completed = 0
        val full = button().apply { setOnCompletionListener { completed++ } }
        // 1000 lies past the 300 px width, so the thumb is pushed as far as it can go.
        full.swipeTo(1000f)
        assertEquals(1, completed)

        val short = button().apply { setOnCompletionListener { completed++ } }
        short.swipeTo(150f)
        // Still 1: the short swipe did not fire. A translationX of 0 after the idled second shows
        // that the thumb slid back.
        assertEquals(1, completed)
        assertEquals(0f, short.findViewById<View>(R.id.swipeToActionThumbCv)!!.translationX, 0f)
    }
}
