/*
 * Builds a QR code for self-checkout from the addresses the self-checkout client returns and the
 * customer's card number, renders it with the caller's settings, and publishes progress as state.
 * Observers of getState see Idle until renderQrCode is called, then Loading, then Content or
 * Error; a throwable from any step becomes Error.
 */
package de.calrorix.meinbudni.ui.selfcheckout.checkout.qrcode

import app.config.UserSettings
import app.logging2.scopedExceptionHandler
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.belrenia.sco.lib.QrCodeContent
import de.belrenia.sco.lib.ScoClient
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.qr2.QrSettings
import renderer.QrRenderer
import ui.extensions.unwrapOrEmpty

class QrCodeViewModel @Inject constructor(
    private val selfCheckout: ScoClient,
    private val userSettings: UserSettings,
) : ViewModel() {
    private val state = MutableStateFlow<QrCodeState>(QrCodeState.Idle)

    fun getState(): StateFlow<QrCodeState> = state

    fun renderQrCode(qrCodeRenderOption: QrSettings) {
        state.value = QrCodeState.Loading

        viewModelScope.launch(scopedExceptionHandler {
            state.value = QrCodeState.Error(it)
        }) {
            // Every entry from convertAll contributes only its address to the QR content.
            val addresses = selfCheckout.convertAll()
                .map { it.address }
            // Only a valid card number goes into the QR code
            val cardNumber = userSettings.customerCard.unwrapOrEmpty().takeIf { it.hasNumber() }?.cardNumber?.toString()

            val qrCodeContent = QrCodeContent(
                addresses = addresses,
                cardNumber = cardNumber,
            )
            // Writes the encoded text into the caller's QrSettings object, so that object keeps
            // this text after the call.
            qrCodeRenderOption.text = qrCodeContent.encode()

            val bitmap = QrRenderer.render(qrCodeRenderOption)
                .bitmap
            // A null bitmap from the renderer is reported as Error too.
            state.value = if (bitmap != null) {
                QrCodeState.Content(bitmap)
            } else {
                QrCodeState.Error(Exception("Error creating QR code bitmap"))
            }
        }
    }
}
