/*
 * Runs the receipt flow in one container. It starts with either a manual-entry CouponPresenter or
 * a scanner fragment, chosen by EXTRA_ENTER_MANUALLY. Fragments are tagged and back-stack-named by
 * class name, and currentFragmentName remembers the initial fragment's class so onClose can pop
 * back to it and show a fresh start screen. The BelreniaCardActions callbacks drive the steps:
 * onRetry pushes a confirmation screen, hideLoading shows a coupon screen and showLoading finishes
 * the activity.
 */
package de.calrorix.meinbudni.ui.budnicard

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.util.delegates.NavigationHelper

class SalesReceiptActivity : AppCompatActivity(), BelreniaCardActions {

    //SupportFragment name for back stack
    private var currentFragmentName: String? = null
    /**
     * Read once on first access; a missing extra selects the scanner path.
     */
    private val isEnterManually by lazy {
        intent.getBooleanExtra(EXTRA_ENTER_MANUALLY, false)
    }

    private fun createInitialFragment(): Fragment {
        val fragment = if (isEnterManually) {
            CouponPresenter.create()
        } else {
            SalesReceiptScannerFragment.createFragment()
        }
        // Set as a side effect, so every call, including the one inside showFragment, overwrites
        // it with the same class.
        currentFragmentName = fragment::class.java.name
        return fragment
    }

    private fun showFragment(
        fragment: Fragment,
    ) {
        showFragment(fragment, false)
    }

    private fun showFragment(
        fragment: Fragment,
        addToBackStack: Boolean,
    ) {
        var target = supportFragmentManager.findFragmentByTag(fragment::class.java.name)
        if (target == null) {
            target = fragment
        }

        if (addToBackStack) {
            // A new instance used only for its class name, to locate the initial entry on the back
            // stack.
            val initialFragment = createInitialFragment()
            supportFragmentManager.popBackStack(
                initialFragment::class.java.name,
                if (target::class.java.name == initialFragment::class.java.name) 1 else 0
            )
        }

        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
            .replace(R.id.content, target!!, target::class.java.name)
            .addToBackStack(fragment::class.java.name)
            .commit()
    }

    override fun showLoading() {
        finish()
    }

    override fun hideLoading() {
        showFragment(CouponPresenter.create())
    }

    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount <= 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        if (supportFragmentManager.findFragmentById(R.id.content) == null) {
            showFragment(createInitialFragment())
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (supportFragmentManager.backStackEntryCount > 1) {
                supportFragmentManager.popBackStack()
            } else {
                // With only the initial entry left, up navigation is handed to NavigationHelper
                // and its result is returned.
                return NavigationHelper.navigateUp(this)
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRetry() {
        showFragment(ConfirmationFragment.newInstance(ConfirmationType.ActionConfirmationType), true)
    }

    override fun onClose() {
        // Pops the initial fragment's entry and everything above it, so the new initial fragment
        // starts a fresh stack.
        supportFragmentManager.popBackStack(currentFragmentName, 1)
        showFragment(createInitialFragment())
    }

    companion object {
        const val EXTRA_ENTER_MANUALLY = "de.calrorix.meinbudni.EXTRA_ENTER_MANUALLY"
    }
}
