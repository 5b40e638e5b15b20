/*
 * Renders a coupon's EAN code as a barcode bitmap of the requested size and publishes its progress
 * as state. Observers of getState see Idle until loadBarcode is called, then Loading, then Content
 * or Error.
 */
package de.calrorix.meinbudni.ui.selfcheckout.checkout.coupon

import app.deeplink.BarcodeImages
import app.logging2.scopedExceptionHandler
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.calrorix.meinbudni.model.common.Coupon
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class CouponBarcodeViewModel @Inject constructor(
) : ViewModel() {
    private val state = MutableStateFlow<CouponBarcodeState>(CouponBarcodeState.Idle)

    fun getState(): StateFlow<CouponBarcodeState> = state

    fun loadBarcode(coupon: Coupon, width: Int, height: Int) {
        state.value = CouponBarcodeState.Loading

        // A throwable escaping the coroutine, such as one from encoding, becomes Error instead of
        // leaving Loading shown.
        viewModelScope.launch(scopedExceptionHandler {
            state.value = CouponBarcodeState.Error(it)
        }) {
            val barcode = BarcodeImages.encodeBarcode(data = coupon.eanCode.toString(), width = width, height = height)

            // A null bitmap from the encoder is reported as Error too.
            state.value = if (barcode != null) {
                CouponBarcodeState.Content(coupon = coupon, barcode = barcode)
            } else {
                CouponBarcodeState.Error(Exception("Error creating coupon barcode bitmap"))
            }
        }
    }
}
