/*
 * Binds an EmptyListTeaserModel into a plain TextView for each login state and compares the text
 * with the two string resources, then checks model equality. textFor builds a fresh model and view
 * on each call, so no text carries over between cases.
 */
package app.startpage.models

import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.Optional
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EmptyListTeaserModelTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun textFor(loggedIn: Optional<Boolean>): CharSequence =
        TextView(context).also { EmptyListTeaserModel().loggedIn(loggedIn).bind(it) }.text

    @Test
    fun onlyALoggedInUserGetsTheLoggedInTextAnEmptyOptionalCountsAsLoggedOut() {
        assertEquals(context.getString(R.string.shopping_list_empty_logged_in), textFor(Optional(true)))
        assertEquals(context.getString(R.string.shopping_list_empty_logged_out), textFor(Optional(false)))
        // An Optional holding null must get the logged-out text, the same as false.
        assertEquals(context.getString(R.string.shopping_list_empty_logged_out), textFor(Optional(null)))
    }

    @Test
    fun modelsOfOneIdDifferOnlyByTheLoginState() {
        // Every model here has the same id, so equality can only differ in the login state.
        fun model(loggedIn: Boolean) = EmptyListTeaserModel().id(1L).loggedIn(Optional(loggedIn))

        assertEquals(model(true), model(true))
        assertNotEquals(model(true), model(false))
    }
}
