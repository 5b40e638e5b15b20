/*
 * Sealed set of checkout screen states covering loading, coupon fetch outcomes, logged-out users
 * and failures carrying their throwable.
 */
package checkout.state

import de.calrorix.meinbudni.model.common.Coupon

sealed class CheckoutState {
  object Loading : CheckoutState()
  object Fetching : CheckoutState()
  data class LoggedInActiveCoupon(val coupon: Coupon) : CheckoutState()
  object NoCoupon : CheckoutState()
  object LoggedOut : CheckoutState()
  data class Error(val throwable: Throwable) : CheckoutState()
}
