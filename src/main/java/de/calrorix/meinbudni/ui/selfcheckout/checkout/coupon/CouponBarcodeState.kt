/*
 * Lists the states the coupon barcode view can be in: idle, loading, a rendered barcode with its
 * coupon, or a failure.
 */
package de.calrorix.meinbudni.ui.selfcheckout.checkout.coupon

import android.graphics.Bitmap
import de.calrorix.meinbudni.model.common.Coupon

sealed class CouponBarcodeState {
    object Idle: CouponBarcodeState()
    object Loading: CouponBarcodeState()
    data class Content(val coupon: Coupon, val barcode: Bitmap) : CouponBarcodeState()
    data class Error(val throwable: Throwable) : CouponBarcodeState()
}
