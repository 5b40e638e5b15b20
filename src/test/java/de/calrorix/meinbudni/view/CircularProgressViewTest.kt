/*
 * Checks that CircularProgressView's animated progress ends on its target on both paths: when the
 * animation runs to its end, and when the lifecycle passed to animateProgress is destroyed first.
 * Each view is measured and laid out at 100x100 so that it has a size, and Owner supplies a
 * lifecycle that is already resumed.
 */
package de.calrorix.meinbudni.view

import android.os.Looper
import android.view.View
import android.view.animation.Transformation
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CircularProgressViewTest {

    private class Owner : LifecycleOwner {
        /**
         * createUnsafe skips LifecycleRegistry's main-thread check, so the state can be set
         * straight from the test.
         */
        override val lifecycle = LifecycleRegistry.createUnsafe(this).apply {
            currentState = Lifecycle.State.RESUMED
        }
    }

    private fun view() = CircularProgressView(RuntimeEnvironment.getApplication()).apply {
        measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        layout(0, 0, 100, 100)
    }

    @Test
    fun progressEndsAtTheTargetWhetherTheAnimationRunsOutOrTheLifecycleEnds() {
        val animated = view()
        animated.animateProgress(Owner(), 80f)
        // The first frame starts the animation, the second comes after its 1500 ms.
        animated.animation.getTransformation(0, Transformation())
        animated.animation.getTransformation(2_000, Transformation())
        assertEquals(80f, animated.progressValue, 0.001f)

        val owner = Owner()
        val interrupted = view()
        interrupted.animateProgress(owner, 60f)
        // Destroying the owner before any animation frame has run is the second path; a short idle
        // of the main looper lets the view react, and it must then hold exactly 60.
        owner.lifecycle.currentState = Lifecycle.State.DESTROYED
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        assertEquals(60f, interrupted.progressValue, 0f)
    }
}
