package de.calrorix.meinbudni.ui.common

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import de.calrorix.meinbudni.R

/**
 * Activity that shows its screens as fragments in R.id.content.
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Shows the fragment in R.id.content; the step before it stays on the back stack, so Back
     * returns to it.
     */
    fun navigateTo(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, fragment)
            .addToBackStack(null)
            .commit()
    }
}
