/*
 * Turns each emitted checkout step into changes on the checkout screen. Each value goes through
 * emit to handleState. A selected step updates the step indicator. A confirmed step opens the
 * success screen and closes the activity with an OK result. Any other step hides the indicator.
 */
package de.calrorix.meinbudni.ui.selfcheckout.checkout

import android.app.Activity
import android.view.View
import checkout.state.CheckoutStep
import app.binding.ActivityScoCheckoutBinding
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.util.delegates.NavigationHelper
import kotlinx.coroutines.flow.FlowCollector

class CheckoutStateCollector(
    private val binding: ActivityScoCheckoutBinding,
    private val activity: ScoCheckoutActivity,
) : FlowCollector<CheckoutStep> {

    override suspend fun emit(value: CheckoutStep) {
        handleState(value)
    }

    private fun handleState(state: CheckoutStep) {
        when (state) {
            is CheckoutStep.Selected -> {
                binding.stepIndicator.apply {
                    progress = state.currentStep
                    // The indicator's max is written only when the step count differs from it.
                    if (max != state.totalSteps) {
                        max = state.totalSteps
                    }
                    // With totalSteps 1 the indicator is hidden; with totalSteps 2 it is shown.
                    visibility = if (state.totalSteps <= 1) View.GONE else View.VISIBLE
                }
            }
            is CheckoutStep.Confirmed -> {
                NavigationHelper.navigateTo(
                    activity,
                    Navigation(Navigation.NavigationType.SCO_CHECKOUT_SUCCESS)
                )
                // The caller receives RESULT_OK only on confirmation; finish then closes the
                // checkout.
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            else -> {
                binding.stepIndicator.visibility = View.GONE
            }
        }
    }
}
