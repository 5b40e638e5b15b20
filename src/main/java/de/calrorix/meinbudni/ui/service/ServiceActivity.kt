/*
 * Hosts a single fragment, chosen from the NavigationType in the launch intent, inside the content
 * container of the shared layout. newIntent builds that intent. On first creation the type is read
 * and mapped to a fragment, and after recreation the fragment restored by the fragment manager is
 * kept. A missing or unmapped type throws IllegalStateException. Home presses go through
 * NavigationHelper.navigateUp.
 */
package de.calrorix.meinbudni.ui.service

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.startpage.remote.Navigation.NavigationType
import de.calrorix.meinbudni.ui.budnicard.ConfirmationFragment
import de.calrorix.meinbudni.ui.budnicard.ConfirmationType
import de.calrorix.meinbudni.ui.budnicard.ResetPasswordFragment
import de.calrorix.meinbudni.util.delegates.NavigationHelper

open class ServiceActivity : AppCompatActivity() {

    companion object {
        /**
         * Lets Java callers call this as a static method on the class.
         */
        @JvmStatic
        fun newIntent(context: Context, navigationType: NavigationType) = Intent(context, ServiceActivity::class.java)
                .apply { putExtra("de.calrorix.meinbudni.EXTRA_NAVIGATION_TYPE", navigationType) }
    }

    /**
     * The safe cast means an extra of the wrong type also throws, not just a missing one. Read
     * lazily, only when showFragment needs it.
     */
    private val navigationType: NavigationType by lazy {
        (intent.getSerializableExtra("de.calrorix.meinbudni.EXTRA_NAVIGATION_TYPE") as? NavigationType)
                ?: throw IllegalStateException("navigation type may not be null")
    }

    /**
     * Types outside the six listed, such as anything new in NavigationType, throw instead of
     * showing an empty screen.
     */
    private fun showFragment(navigationType: NavigationType) = when (navigationType) {
        NavigationType.ADVANTAGES_PAGE -> ServiceDetailFragment.newInstance()
        NavigationType.IMPRINT_PAGE -> ImprintContactFragment.newInstance(ImprintContactFragment.ContactType.IMPRINT)
        NavigationType.CONTACT_PAGE -> ImprintContactFragment.newInstance(ImprintContactFragment.ContactType.CONTACT)
        NavigationType.EVENTS_PAGE -> EventsFragment.newInstance()
        NavigationType.CHANGE_PASSWORD -> ResetPasswordFragment.newInstance()
        NavigationType.CHANGE_PASSWORD_CONFIRMATION ->
            ConfirmationFragment.newInstance(ConfirmationType.SuccessConfirmationType)
        else -> throw IllegalStateException("This navigation type is not yet supported")
    }.let { fragment ->
        supportFragmentManager.beginTransaction()
                .replace(R.id.content, fragment)
                .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        // Runs only on the first onCreate; after recreation the restored fragment is kept with
        // its state.
        if (savedInstanceState == null) {
            showFragment(navigationType)
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The value returned by navigateUp is passed back as the handled flag; other items
            // fall through to the default handling.
            android.R.id.home -> NavigationHelper.navigateUp(this)


            else -> super.onOptionsItemSelected(item)
        }
    }

}
