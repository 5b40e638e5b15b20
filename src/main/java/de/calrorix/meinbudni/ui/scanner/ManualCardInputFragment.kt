/*
 * Lets the user type a card number by hand, checks it locally, then has the CardValidationView
 * presenter verify it remotely. The text watcher enables the action button only for numbers that
 * CardNumber.BelreniaCard accepts. Submitting by button or keyboard action sends the number to the
 * presenter. The presenter then calls onCameraReady, showCardNumber, showProgress or
 * showErrorDialog, which drive the button's progress state, the inline error and a snackbar. A
 * confirmed number is handed to the host activity through ScanListener.
 */
package de.calrorix.meinbudni.ui.scanner

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.analytics.AnalyticsManager
import com.google.android.material.snackbar.Snackbar
import com.hannesdorfmann.mosby.mvp.MvpFragment
import app.config.CardNumber
import app.binding.ManualCardInputBinding
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.ui.common.viewBinding
import ui.extensions.bindProgressToLifecycle
import ui.extensions.hideKeyboard
import ui.extensions.addTextWatcher
import ui.extensions.setImeActionListener
import ui.extensions.setProgressVisible
import app.deeplink.ViewUtils
import app.deeplink.normalizeBrandName
import app.deeplink.setupBackToolbarWith
import javax.inject.Inject
import logging.Logger
import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import app.tracking.PageCatalog
import app.tracking.TrackingPages

class ManualCardInputFragment : MvpFragment<ScannerView, CardValidationView>(), ScannerView {

    companion object ManualCardInputFactory {
        fun createInstance() = ManualCardInputFragment()
    }

    /**
     * Set in onAttach and cleared in onDetach; the null-checked calls drop results that arrive
     * while the fragment is detached.
     */
    private var hostCallbacks: ScanListener? = null

    @Inject
    lateinit var analytics: AnalyticsManager

    private val mvpDelegate: ScreenTracker = PageViewTrackerImpl(this)

    private val bindingProperty = viewBinding(ManualBindingFunction)

    private val binding: ManualCardInputBinding by bindingProperty

    /**
     * Called from both the button and the keyboard action, so it validates again itself; the
     * keyboard path is not gated by the button's enabled state.
     */
    private fun submitCardNumber() {
        val cardNumber = binding.manualCardInputTextInputEditText.text?.toString() ?: ""
        if (CardNumber.BelreniaCard.isValidBelreniaNumber(cardNumber)) {
            try {
                presenter.onCardNumberSubmitted(cardNumber.toLong())
            } catch (e: NumberFormatException) {
                // Logged and dropped, so no request starts and no message is shown.
                Logger.instance.error(e)
            }
        }

        // close keyboard
        activity?.hideKeyboard()
    }

    override fun createPresenter(): CardValidationView = BelreniaApplication.appComponent.cardValidationPresenter

    override fun showCardNumber(cardNumber: Long) {
        hostCallbacks?.onCodeScanned(cardNumber)
    }

    /**
     * Reached when the server answer is not a success with a body: it stops the button progress,
     * offers a retry and shows the validation error under the field.
     */
    override fun showProgress() {
        binding.manualCardInputActionBtn.setProgressVisible(false)
        binding.manualCardInputActionBtn.setText(R.string.try_again)

        binding.manualCardInputTextInputLayout.isErrorEnabled = true
        binding.manualCardInputTextInputLayout.error = getString(R.string.validation_error)
    }

    /**
     * Called by the presenter as a request starts; turns on the button's progress state.
     */
    override fun onCameraReady() {
        binding.manualCardInputActionBtn.setProgressVisible(true)
    }

    override fun showErrorDialog() {
        binding.manualCardInputActionBtn.setProgressVisible(false)

        val message = getString(R.string.general_error_scan)
        val snackbar = ViewUtils.showSnackbar(binding.manualCardInputCoordinator, message, Snackbar.LENGTH_SHORT, ViewUtils.SnackbarType.ERROR)
        snackbar.show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement ScanListener; otherwise this cast throws ClassCastException.
        hostCallbacks = context as ScanListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        BelreniaApplication.appComponent.inject(this)

        mvpDelegate.track(PageCatalog.enterCardNumber)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_manual_card_input, container, false)
    }

    override fun onDetach() {
        hostCallbacks = null
        super.onDetach()
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            manualCardInputToolbar.setupBackToolbarWith(activity as AppCompatActivity, true)

            manualCardInputHeadlineTv.text = getString(R.string.manual_card_input_headline).normalizeBrandName()

            manualCardInputTextInputEditText.setImeActionListener { submitCardNumber() }

            // Runs on each text change, so the button stays disabled for null or invalid input.
            manualCardInputTextInputEditText.addTextWatcher(manualCardInputTextInputLayout) { number: String? ->
                manualCardInputActionBtn.isEnabled = number != null && CardNumber.BelreniaCard.isValidBelreniaNumber(number)
            }

            manualCardInputActionBtn.apply {
                // Given viewLifecycleOwner rather than the fragment, so the binding follows the
                // view, which can be destroyed and recreated while the fragment lives on.
                bindProgressToLifecycle(viewLifecycleOwner)

                setOnClickListener {
                    submitCardNumber()

                    // Only the button click tracks the next event; the keyboard action submits
                    // without it.
                    analytics.trackMetaData(TrackingPages.next)
                }
            }
        }
    }
}
