/*
 * Hosts the shop selection screen: on creation it inflates a shared layout and puts a shop
 * selection fragment in its content container. It forwards activity results to one registered
 * listener and finishes when the navigator asks it to close.
 */
package de.calrorix.meinbudni.ui.shopselection

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.ui.common.ActivityResultHost
import de.calrorix.meinbudni.ui.common.ActivityResultListener

class ShopSelectionActivity : AppCompatActivity(), ShopSelectionNavigator, ActivityResultHost {

    /**
     * Holds only the most recently registered listener, because each call to
     * setActivityResultListener replaces the previous one.
     */
    private var activityResultListener: ActivityResultListener? = null

    private fun showFragment(fragment: Fragment) {
        // The lookup uses the class name, which is also the tag set below. An already attached
        // instance is reused, and the passed fragment is used only when no fragment has that tag.
        val currentFragment = supportFragmentManager.findFragmentByTag(fragment.javaClass.name) ?: fragment
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                .replace(R.id.content, currentFragment, fragment::class.java.name)
                .commit()
    }

    override fun onCloseRequested() {
        finish()
    }

    override fun setActivityResultListener(listener: ActivityResultListener) {
        this.activityResultListener = listener
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The base handling runs first, then the listener gets the same codes, if one is
        // registered.
        activityResultListener?.onHostActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_common)
        showFragment(ShopSelectionFragment.newInstance())
    }
}
