/*
 * Hosts the personal-data screen in the R.id.content container and routes back and up navigation
 * through the fragment back stack. Every fragment shown is tagged and back-stack-named by its
 * class name, so an existing instance is reused and the first screen itself takes one back stack
 * entry. A back press first goes to a visible MyDataFragment, which may consume it. If not
 * consumed, the activity finishes once only that first entry remains.
 */
package de.calrorix.meinbudni.ui.budnicard

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import de.calrorix.meinbudni.R

class MyDataActivity : AppCompatActivity() {

    private fun showFragment(
        fragment: Fragment,
    ) {
        showFragment(fragment, false)
    }

    private fun showFragment(
        fragment: Fragment,
        addToBackStack: Boolean,
    ) {
        // Look up an existing instance by its class-name tag so that showing a screen again reuses
        // it instead of creating a duplicate.
        var target = supportFragmentManager.findFragmentByTag(fragment::class.java.name)
        if (target == null) {
            target = fragment
        }

        if (addToBackStack) {
            // Flag 1 pops inclusively, so showing MyDataFragment again removes its own entry too.
            // For any other target, the entries above MyDataFragment are removed and it stays
            // beneath the new screen.
            supportFragmentManager.popBackStack(
                MyDataFragment::class.java.name,
                if (target::class.java.name == MyDataFragment::class.java.name) 1 else 0
            )
        }

        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
            .replace(R.id.content, target!!, target::class.java.name)
            .addToBackStack(fragment::class.java.name)
            .commit()
    }

    override fun onBackPressed() {
        // A visible MyDataFragment may consume the back press
        val isMyDataFragmentVisible =
            supportFragmentManager.fragments.any {
                it is MyDataFragment && it.isVisible
            }

        if (isMyDataFragmentVisible) {
            val myDataFragment = supportFragmentManager.fragments.firstOrNull {
                it is MyDataFragment && it.isVisible
            } as? MyDataFragment
            val handledByFragment = myDataFragment?.confirmDiscardChanges() ?: false
            if (handledByFragment) return
        }

        // The initial fragment is itself a back stack entry, so popping it would leave an empty
        // container. The activity finishes instead.
        if (supportFragmentManager.backStackEntryCount <= 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        // After recreation the fragment manager restores the shown fragment, so one is added only
        // on first launch.
        if (supportFragmentManager.findFragmentById(R.id.content) == null) {
            showFragment(MyDataFragment.create())
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (supportFragmentManager.backStackEntryCount > 1) {
                supportFragmentManager.popBackStack()
            } else {
                onBackPressed()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
