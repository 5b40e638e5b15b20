/*
 * Checks how CircularMultiProgressView turns lists of values, maxima and colors into child
 * progress rings, built on the application context without an activity.
 */
package de.calrorix.meinbudni.view

import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CircularMultiProgressViewTest {

    @Test
    fun oneRingPerValueWithAMaximumAndEmptyRingsDashed() {
        val view = CircularMultiProgressView(RuntimeEnvironment.getApplication())
        // Three values but two maxima give two rings: 40 of 100 in the listed green, and 0 of 50
        // drawn dashed in blue, since no second color is given; 70 has no maximum and gets no
        // ring.
        view.setData(listOf(40f, 0f, 70f), listOf(100f, 50f), listOf(Color.GREEN))

        assertEquals(2, view.childCount)
        val first = view.getChildAt(0) as CircularProgressView
        val second = view.getChildAt(1) as CircularProgressView
        assertEquals(false, first.indicatorDashed)
        assertEquals(Color.GREEN, first.progressColor)
        assertEquals(true, second.indicatorDashed)
        assertEquals(Color.BLUE, second.progressColor)
        assertEquals(50f, second.progressValueMax, 0f)
    }
}
