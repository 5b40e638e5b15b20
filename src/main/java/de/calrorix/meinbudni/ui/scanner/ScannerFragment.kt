/*
 * Specializes the camera scanner for card barcodes. It requests EAN-8 codes, strips the final
 * digit of each detection and sends the number to the CardValidationView presenter. Presenter
 * callbacks toggle the progress bar or show an error snackbar. A confirmed number, or a tap on the
 * action button, is passed to the host through ScanListener.
 */
package de.calrorix.meinbudni.ui.scanner

import android.content.Context
import android.os.Bundle
import android.view.View
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.material.snackbar.Snackbar
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import app.deeplink.ViewUtils

class ScannerFragment : BaseScannerFragment<ScannerView, CardValidationView>(), ScannerView {

    private var hostCallbacks: ScanListener? = null

    override fun onEnterCardNumber() {
        hostCallbacks?.onScanCancelled()
    }

    companion object ScannerFragmentFactory {
        fun createInstance(): ScannerFragment {
            return ScannerFragment()
        }
    }

    override fun createPresenter(): CardValidationView = BelreniaApplication.appComponent.cardValidationPresenter

    override fun getBarcodeFormats(): Int = Barcode.EAN_8

    override fun showCardNumber(cardNumber: Long) {
        hostCallbacks?.onCodeScanned(cardNumber)
    }

    /**
     * In EAN-8 the eighth digit is the check digit, so 12345670 becomes 1234567L; text that does
     * not parse as a Long is ignored.
     */
    override fun onCodeDetected(barcode: String) {
        // drop the last character
        val cardNumber = barcode.substring(0, barcode.length - 1).toLongOrNull() ?: return
        // post puts the submission on the view's message queue, so the presenter runs on the main
        // thread whatever thread reported the code.
        binding.coordinatorLayout.post {
            presenter.onCardNumberSubmitted(cardNumber)
        }
    }

    override fun showProgress() {
        binding.progressBar.visibility = View.GONE
    }

    override fun onCameraReady() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun showErrorDialog() {
        binding.progressBar.visibility = View.GONE

        val message = getString(R.string.general_error_scan)
        val snackbar = ViewUtils.showSnackbar(binding.coordinatorLayout, message, Snackbar.LENGTH_SHORT, ViewUtils.SnackbarType.ERROR)
        snackbar.show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostCallbacks = context as ScanListener
    }

    override fun onDetach() {
        super.onDetach()
        hostCallbacks = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set after super, which had set the enter-card-number text, so this wording replaces it.
        binding.actionButton.setText(R.string.budnicard_scanner_enter_card_only)
    }
}
