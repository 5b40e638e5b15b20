/*
 * Hosts the self-checkout flow in one container, starting with the QR code step and adding the
 * coupon step when needed. Step state lives in a view model taken from the app component. Its step
 * flow is collected into CheckoutStateCollector, which drives the indicator and the finish. Next
 * and back callbacks from the host move the view model forward, back or to completion. On
 * recreation the saved step number is handed back to the view model.
 */
package de.calrorix.meinbudni.ui.selfcheckout.checkout

import android.os.Bundle
import android.os.PersistableBundle
import android.view.MenuItem
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import checkout.state.CheckoutHost
import checkout.state.CheckoutState
import checkout.state.CheckoutViewModel
import app.binding.ActivityScoCheckoutBinding
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.ui.selfcheckout.checkout.coupon.CheckoutCouponFragment
import de.calrorix.meinbudni.ui.selfcheckout.checkout.qrcode.CheckoutQrCodeFragment
import ui.extensions.launchWhenState
import app.deeplink.setupToolbarFull
import kotlin.LazyThreadSafetyMode

class ScoCheckoutActivity : AppCompatActivity(), CheckoutHost {

    /**
     * The binding is inflated on first access, which happens in onCreate on the main thread.
     */
    private val binding: ActivityScoCheckoutBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityScoCheckoutBinding.inflate(layoutInflater)
    }

    /**
     * The factory ignores modelClass and always returns the app component's CheckoutViewModel.
     * ViewModelProvider keeps that instance across recreation.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {

            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return BelreniaApplication.appComponent.checkoutViewModel() as T
            }
        }).get(CheckoutViewModel::class.java)
    }

    /**
     * The host's back action completes the checkout rather than stepping back.
     */
    override fun onBackClicked() {
        viewModel.completeCheckout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        BelreniaApplication.appComponent.inject(this)
        binding.toolbar.setupToolbarFull(
            this,
            true,
            true,
            R.drawable.ic_arrow_back_azur,
        )

        // On a fresh start the QR code fragment is added. On recreation the fragment manager
        // restores the fragments itself, so only the view model's step is restored, falling back
        // to 1 if the key is absent.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.scoCheckoutStepContainerFl,
                    CheckoutQrCodeFragment.create()
                )
                .commit()
        } else {
            viewModel.goToStep(
                savedInstanceState.getInt(
                    KEY_CURRENT_CHECKOUT_STEP,
                    1
                )
            )
        }

        observeState()

        // Steps back in the view model, then hands the back press to the default handling.
        onBackPressedDispatcher.addCallback(this) {
            viewModel.previousStep()
            // Disabling this callback before onBackPressed stops the dispatcher from re-entering
            // it, so the press falls through to the back stack pop or finish. It is re-enabled
            // afterwards for the next press.
            isEnabled = false
            onBackPressed()
            isEnabled = true
        }
    }

    private fun observeState() {
        launchWhenState(Lifecycle.State.CREATED) {
            viewModel.step.collect(CheckoutStateCollector(binding, this@ScoCheckoutActivity))
        }
    }

    override fun onNextClicked() {
        // The coupon step appears only in the logged-in state with an active coupon. In every
        // other state the checkout completes directly.
        if (viewModel.state.value is CheckoutState.LoggedInActiveCoupon) {
            showStep(CheckoutCouponFragment.create())
            viewModel.nextStep()
        } else {
            viewModel.completeCheckout()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // On the last step the up button is not handled here; otherwise it finishes the activity.
        return if (viewModel.step.value.isLastStep) {
            false
        } else {
            when (item.itemId) {
                android.R.id.home -> {
                    finish()
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Saves the step on every recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_CURRENT_CHECKOUT_STEP, viewModel.step.value.currentStep)
    }

    /**
     * This two-argument overload is only called for activities with a persistable mode; the
     * single-argument overload saves the step on other recreations.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        outState.putInt(KEY_CURRENT_CHECKOUT_STEP, viewModel.step.value.currentStep)
    }


    private fun showStep(fragment: Fragment) {
        // A fragment already tagged with the same class name is reused instead of the new
        // instance. The class name also names its back stack entry.
        val existingFragment = supportFragmentManager.findFragmentByTag(fragment::class.java.name)
        val f = existingFragment ?: fragment
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.scoCheckoutStepContainerFl, f, fragment::class.java.name)
            .addToBackStack(fragment::class.java.name)
            .commit()
    }

    companion object {
        private const val KEY_CURRENT_CHECKOUT_STEP = "de.calrorix.meinbudni.KEY_CURRENT_CHECKOUT_STEP"
    }
}
