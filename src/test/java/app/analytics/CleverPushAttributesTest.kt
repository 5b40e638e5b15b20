/*
 * Drives CleverPushAttributes against the CleverPush instance under Robolectric and watches that
 * instance's attribute map, which it reads once by reflection. The calls must come in this order:
 * a send before any consent call, then opting in, then opting out, with each assertion reading the
 * map after the call before it.
 */
package app.analytics

import android.content.Context
import app.config.UserPreferences
import com.cleverpush.CleverPush
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers

/** The push attributes go to CleverPush only as far as the user's consent allows. */
@RunWith(RobolectricTestRunner::class)
class CleverPushAttributesTest {

    @Test
    fun attributesFollowTheConsent() {
        val context = RuntimeEnvironment.getApplication()
        val settings = UserPreferences(context.getSharedPreferences("usersettings", Context.MODE_PRIVATE))
        settings.setUserBelreniaShopId(52)
        val attributes = CleverPushAttributes(context, settings)
        // The map is fetched once here, and every later assertion looks at this same object.
        val sent: Map<String, String> =
            ReflectionHelpers.getField(CleverPush.getInstance(context), "subscriptionAttributes")

        // nothing goes out before the consent is known
        attributes.sendAllAttributes()
        assertTrue(sent.isEmpty())

        attributes.setOptOut(false)
        assertEquals("logged_out", sent["login_status"])
        // The shop id stored as the number 52 arrives as the text "52", next to the logged-out
        // status.
        assertEquals("52", sent["stammfiliale"])

        // opting out clears every attribute again
        attributes.setOptOut(true)
        assertTrue(sent.isEmpty())
    }
}
