/*
 * A barcode scanning step in the onboarding flow. Its barcode format and screen texts depend on
 * whether the presenter reports a Deutschland card, and each detected code goes to the presenter
 * for login. The host activity must implement OnBoardingFlowView; it is held only between onAttach
 * and onDetach and receives the navigation and message calls. onLoginClicked shows the progress
 * bar, and onRegisterClicked hides it again and shows an error snackbar.
 */
package de.calrorix.meinbudni.ui.onboarding

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import app.deeplink.ViewUtils
import app.deeplink.normalizeBrandName
import app.tracking.PageCatalog

import com.google.android.gms.vision.barcode.Barcode
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.ui.scanner.BaseScannerFragment
import de.calrorix.meinbudni.util.delegates.CameraPreview

class CardScannerFragment : BaseScannerFragment<OnBoardingLoginPresenterView, CardNumberInputPresenter>(), OnBoardingLoginPresenterView, CameraPreview.CameraPreviewListener {

    /**
     * Null outside the attach–detach window. Every use goes through ?., so callbacks that arrive
     * after detach do nothing.
     */
    private var listener: OnBoardingFlowView? = null

    /**
     * Built with the fragment itself when the field is initialised, before onCreate runs.
     */
    private val scanner: ScreenTracker = PageViewTrackerImpl(this)

    override fun createPresenter(): CardNumberInputPresenter {
        return BelreniaApplication.presenterComponent.cardInputPresenter()
    }

    override fun getBarcodeFormats(): Int {
        // The value comes from the card type: Deutschland card gives EAN-13, every other card gives
        // EAN-8.
        return if (presenter.isDeutschlandCard()) Barcode.EAN_13 else Barcode.EAN_8
    }

    override fun onCodeDetected(barcode: String) {
        // When the fragment is detached, activity is null and the detected code is dropped without
        // a login attempt.
        activity?.runOnUiThread {
            presenter.loginWithCode(barcode)
        }
    }

    override fun onEnterCardNumber() {
        listener?.showCardNumberInput()
    }

    override fun onLoginClicked() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun onRegisterClicked() {
        binding.progressBar.visibility = View.GONE
        // The error snackbar is shown on the coordinator layout of the binding after the progress
        // bar is hidden.
        val errorText = getString(R.string.general_error_scan)
        ViewUtils.showSnackbar(binding.coordinatorLayout, errorText, -1, ViewUtils.SnackbarType.ERROR).show()
    }

    override fun showEmailError(belreniaId: String) {
        listener?.showToast(belreniaId)
    }

    override fun showPasswordError(cardNumber: String) {
        listener?.showMessage(cardNumber)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement OnBoardingFlowView, this cast throws ClassCastException
        // and attaching fails.
        listener = context as OnBoardingFlowView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, so a fragment recreated from saved state logs another page view.
        scanner.track(PageCatalog.scanBelreniaCardLogin)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the Up/home item cancels onboarding and consumes the event; every other item goes
        // to the base class.
        return if (item.itemId == android.R.id.home) {
            listener?.cancelOnboarding()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Uses the same check as getBarcodeFormats, so the shown texts match the barcode
            // format being scanned.
            if (presenter.isDeutschlandCard()) {
                descriptionHeadline.text = getString(R.string.dc_scanner_headline)
                descriptionSubline.setText(R.string.dc_scanner_subline)
                actionButton.setText(R.string.dc_scanner_enter_card_only)
            } else {
                // Only the belrenia card headline goes through normalizeBrandName; the Deutschland
                // card texts are used as they are.
                descriptionHeadline.text = getString(R.string.budnicard_scanner_headline).normalizeBrandName()
                descriptionSubline.setText(R.string.budnicard_scanner_subline)
                actionButton.setText(R.string.budnicard_scanner_enter_card_number)
            }
        }

    }

    companion object Factory {
        fun newInstance(): CardScannerFragment = CardScannerFragment()
    }
}
