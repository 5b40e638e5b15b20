/*
 * Binds one EmptyShoppingListModel instance into one TextView twice, changing loggedIn between the
 * binds, so the second bind must overwrite the text the first one set. The empty object expression
 * gives a model instance without adding anything to it.
 */
package app.startpage.models

import android.widget.TextView
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.Optional
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EmptyShoppingListModelTest {

    /** Logged in shows the plain empty text; logged out or unknown asks to log in. */
    @Test
    fun textFollowsLoginState() {
        val context = RuntimeEnvironment.getApplication()
        val view = TextView(context)
        val model = object : EmptyShoppingListModel() {}

        model.loggedIn = Optional(true)
        model.bind(view)
        assertEquals(context.getString(R.string.shopping_list_empty_logged_in), view.text.toString())

        // An Optional holding null marks an unknown state, which must get the logged-out text.
        model.loggedIn = Optional(null)
        model.bind(view)
        assertEquals(context.getString(R.string.shopping_list_empty_logged_out), view.text.toString())
    }
}
