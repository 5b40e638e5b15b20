/*
 * Waits one second, then acknowledges new coupons. Cancelling the coroutine during the delay skips
 * the acknowledgement.
 */
package de.calrorix.meinbudni.ui.coupon.compose

import de.calrorix.meinbudni.ui.coupon.CouponViewModel2
import kotlinx.coroutines.delay

internal suspend fun DelayedHideEffect(viewModel: CouponViewModel2) {
    delay(1000)
    viewModel.acknowledgeNewCoupons()
}
