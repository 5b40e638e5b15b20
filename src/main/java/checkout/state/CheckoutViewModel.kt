/*
 * Drives the checkout screen through two StateFlows: a CheckoutState for the coupon and login
 * outcome, and a CheckoutStep for the step indicator. On construction a logged-in user starts an
 * Rx coupon fetch on the IO scheduler. Its result, observed on the main scheduler, sets both the
 * state and the step count: two steps with a coupon and one otherwise. Logged-out users get one
 * step at once. Navigation methods replace the step with a new Selected value. completeCheckout
 * sends tracking before confirming with the self-checkout client, which turns the step into
 * Confirmed.
 */
package checkout.state

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsManager
import app.config.UserSettings
import app.logging2.scopedExceptionHandler
import logging.Logger
import mainthread.MainScheduler
import schedulers.IoScheduler
import de.belrenia.sco.lib.ScoClient
import de.calrorix.meinbudni.data.remote.CustomerRepository
import de.calrorix.meinbudni.model.common.Coupon
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import rx.lang.kotlin.addTo
import rx.lang.kotlin.subscribeBy
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class CheckoutViewModel @Inject constructor(
  private val selfCheckout: ScoClient,
  private val nexloyRepository: CustomerRepository,
  private val analytics: AnalyticsManager,
  userSettings: UserSettings
) : ViewModel() {

  private val stateFlow = MutableStateFlow<CheckoutState>(CheckoutState.Loading)
  val state: StateFlow<CheckoutState>
    get() = stateFlow

  private val stepFlow = MutableStateFlow<CheckoutStep>(CheckoutStep.Hidden)
  val step: StateFlow<CheckoutStep>
    get() = stepFlow

  private val subscriptions = CompositeSubscription()

  init {
    if (userSettings.isLoggedIn()) {
      loadCoupon()
    } else {
      stateFlow.value = CheckoutState.LoggedOut
      // A null step keeps the current number, which from Hidden is 1, giving Selected(1, 1).
      setStep(null, 1)
    }
  }

  private fun confirmStep() {
    viewModelScope.launch(scopedExceptionHandler()) {
      selfCheckout.confirmCheckout()
      // The step is read after confirmCheckout returns, so a navigation made meanwhile keeps its
      // counts; only the type changes to Confirmed.
      stepFlow.value = CheckoutStep.Confirmed(
        stepFlow.value.currentStep,
        stepFlow.value.totalSteps
      )
    }
  }

  private fun loadCoupon() {
    stateFlow.value = CheckoutState.Fetching

    nexloyRepository.fetchCoupon()
      .subscribeOn(IoScheduler.scheduler())
      .observeOn(MainScheduler.scheduler())
      .subscribe(
        ::onCouponLoaded,
        ::onCouponError
      ).addTo(subscriptions)
  }

  private fun onCouponLoaded(coupon: Coupon?) {
    if (coupon == null) {
      stateFlow.value = CheckoutState.NoCoupon
      setStep(null, 1)
    } else {
      stateFlow.value = CheckoutState.LoggedInActiveCoupon(coupon)
      setStep(null, 2)
    }
  }

  private fun onCouponError(e: Throwable) {
    Logger.error(e)
    stateFlow.value = CheckoutState.Error(e)
    setStep(null, 1)
  }

  /**
   * Null arguments keep the current values. For example, Selected(2, 2) with setStep(null, 1)
   * becomes Selected(2, 1).
   */
  private fun setStep(step: Int?, totalSteps: Int?) {
    stepFlow.value = CheckoutStep.Selected(
      step ?: stepFlow.value.currentStep,
      totalSteps ?: stepFlow.value.totalSteps
    )
  }

  fun previousStep() {
    // Step 1 is the floor; calls there change nothing.
    if (stepFlow.value.currentStep > 1) {
      setStep(stepFlow.value.currentStep - 1, null)
    }
  }

  fun nextStep() {
    setStep(stepFlow.value.currentStep + 1, null)
  }

  fun goToStep(position: Int) {
    setStep(position, null)
  }

  override fun onCleared() {
    // Unsubscribes a pending coupon fetch so its callbacks stop writing to the flows.
    subscriptions.clear()
    super.onCleared()
  }

  fun showError(error: Throwable) {
    stateFlow.value = CheckoutState.Error(error)
  }

  fun trackPurchase() {
    viewModelScope.launch(scopedExceptionHandler()) {
      val scoItems = selfCheckout.convertAll()
      analytics.trackCartUpdate(scoItems)
    }
  }

  fun completeCheckout() {
    viewModelScope.launch(scopedExceptionHandler()) {
      try {
        val scoItems = selfCheckout.convertAll()
        analytics.trackCartView(scoItems)
        analytics.flushScoTracking()
      } catch (e: Exception) {
        Logger.warn(e, "Tracking checkout completion failed.")
      }
      // Runs even when tracking threw, because the catch above only logs.
      confirmStep()
    }
  }
}
