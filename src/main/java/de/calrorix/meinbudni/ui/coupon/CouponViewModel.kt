/*
 * Holds whether a coupon is activated as a StateFlow. Each call starts a coroutine in
 * viewModelScope that asks CouponManager to activate or re-check the coupon and publishes the
 * returned Boolean, with failures passed to scopedExceptionHandler.
 */
package de.calrorix.meinbudni.ui.coupon

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging2.scopedExceptionHandler
import de.calrorix.meinbudni.model.coupon.AcardoCoupon
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class CouponViewModel @Inject constructor(
	private val couponManager: CouponManager
) : ViewModel() {

	/**
	 * Starts false until a call completes, and each later result overwrites it.
	 */
	private val couponState: MutableStateFlow<Boolean> = MutableStateFlow(false)

	fun saveCoupon(coupon: AcardoCoupon, isToBuy: Boolean) {
		viewModelScope.launch(scopedExceptionHandler()) {
			couponState.value = couponManager.activateCoupon(coupon, isToBuy)
		}
	}

	fun getCouponState(): StateFlow<Boolean> {
		return couponState
	}

	fun refreshActivation(coupon: AcardoCoupon) {
		viewModelScope.launch(scopedExceptionHandler()) {
			couponState.value = couponManager.refreshActivation(coupon)
		}
	}
}
