/*
 * Receives coupon selection toggles and clicks; NoOp ignores both.
 */
package de.calrorix.meinbudni.ui.coupon.compose.list

import de.calrorix.meinbudni.model.coupon.AcardoCoupon

interface AcardoCouponListener {
	fun onCouponSelected(coupon: AcardoCoupon, isSelected: Boolean)
	fun onCouponClicked(coupon: AcardoCoupon)

	companion object {
		// Lets callers that need no callbacks pass a listener instead of null.
		val NoOp = object : AcardoCouponListener {
			override fun onCouponSelected(coupon: AcardoCoupon, isSelected: Boolean) {
				// no op
			}

			override fun onCouponClicked(coupon: AcardoCoupon) {
				// no op
			}
		}
	}
}
