/*
 * Hosts the article scanner screen by placing one ArticleBarcodeFragment into R.id.content on
 * first creation only. Every fragment change goes onto the back stack. Because of that, a single
 * remaining entry means the scanner is alone, and the back press is handed to it instead of
 * popping the stack and leaving the container empty.
 */
package de.calrorix.meinbudni.ui.home

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import de.calrorix.meinbudni.R
import ui.extensions.hideKeyboard

class ArticleBarcodeActivity : AppCompatActivity() {

    companion object {
    }

    /**
     * The fragment's class name serves as lookup tag, transaction tag and back stack name. If a
     * fragment of that class is already registered, it is reused and the passed instance is
     * ignored.
     */
    private fun replaceFragment(fragment: Fragment) {
        val existingFragment = supportFragmentManager.findFragmentByTag(fragment.javaClass.name)
        val targetFragment = existingFragment ?: fragment
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                .replace(R.id.content, targetFragment, fragment.javaClass.name)
                .addToBackStack(fragment.javaClass.name)
                .commit()
    }

    /**
     * With two or more entries the normal pop applies. With exactly one entry, and the scanner
     * fragment first in the list, the fragment sets the result and finishes the activity itself.
     * In every other case the activity finishes here, after any running transition.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 1) {
            super.onBackPressed()
        } else {
            if (supportFragmentManager.backStackEntryCount == 1) {
                val fragment = supportFragmentManager.fragments[0]
                if (fragment is ArticleBarcodeFragment) {
                    fragment.handleBackPressed()
                    return
                }
            }

            ActivityCompat.finishAfterTransition(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_common)
        // Called only on first creation; on recreation the fragment manager restores the
        // fragment and its back stack.
        if (savedInstanceState == null) {
            replaceFragment(ArticleBarcodeFragment.create())
        }
        hideKeyboard()
    }
}
