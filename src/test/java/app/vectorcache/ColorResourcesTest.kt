/*
 * Checks that ColorResources.getColor2 returns a packed value which, read as a Compose Color's
 * bits, equals the colour resolved from a platform resource.
 */
package app.vectorcache

import androidx.compose.ui.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ColorResourcesTest {

    @Test
    fun resolvedColorIntBecomesTheSameComposeColor() {
        val context = RuntimeEnvironment.getApplication()
        val packed = ColorResources.INSTANCE.getColor2(context, android.R.color.holo_red_dark)
        // toULong reinterprets the returned bits as the Color's packed value, which is compared
        // with a Color built from the opaque ARGB int.
        assertEquals(Color(0xFFCC0000), Color(packed.toULong()))
    }
}
