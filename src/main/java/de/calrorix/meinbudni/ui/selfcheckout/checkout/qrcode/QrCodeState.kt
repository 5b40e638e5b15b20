/*
 * Lists the states of the QR code view: idle, loading, a rendered bitmap, or a failure.
 */
package de.calrorix.meinbudni.ui.selfcheckout.checkout.qrcode

import android.graphics.Bitmap

sealed class QrCodeState {
    object Idle: QrCodeState()
    object Loading: QrCodeState()
    data class Content(val qrCode: Bitmap) : QrCodeState()
    data class Error(val throwable: Throwable) : QrCodeState()
}
