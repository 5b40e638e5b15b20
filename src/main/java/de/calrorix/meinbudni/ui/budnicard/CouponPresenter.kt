/*
 * A fragment screen for typing a receipt number and time by hand, which sends them through
 * SalesReceiptScannerPresenter and shows the outcome. Every keystroke in either field re-checks
 * whether the action button is enabled. Leaving a field, or pressing the keyboard's next or done
 * key, runs a validation that sets or clears the field's error text. A tap on the action button
 * submits through the presenter, which then calls back setCardVisible for the button's progress
 * state, showBarcodeCard on success and showReturnCode on failure. A barcode image is also drawn
 * once its view has a size.
 */
package de.calrorix.meinbudni.ui.budnicard

import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import app.analytics.AnalyticsManager
import app.binding.SalesReceiptInputBinding
import app.deeplink.ViewUtils
import helpers.ReceiptMessages
import app.deeplink.BarcodeImages.encodeBarcode
import app.deeplink.normalizeBrandName
import app.deeplink.setupBackToolbarWith
import app.tracking.MenuItems
import app.tracking.PageCatalog
import ui.extensions.bindProgressToLifecycle
import ui.extensions.hideKeyboard
import ui.extensions.setProgressVisible
import logging.Logger
import de.calrorix.meinbudni.ui.common.viewBinding
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.account.remote.SalesReceiptReturnCode
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.doOnPreDraw
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.snackbar.Snackbar
import com.hannesdorfmann.mosby.mvp.MvpFragment
import javax.inject.Inject

/**
 * The fragment is its own MVP view, so the presenter's calls to setCardVisible, showBarcodeCard
 * and showReturnCode land in the overrides below.
 */
class CouponPresenter : MvpFragment<BelreniaCardCardView, SalesReceiptScannerPresenter>(), BelreniaCardCardView {

    @Inject
    lateinit var analytics: AnalyticsManager

    private var listener: BelreniaCardActions? = null
    /**
     * onDestroyView cancels only the children of this scope and not the scope itself, so a
     * recreated view can launch the barcode coroutine again.
     */
    val coroutineScope = MainScope() + CoroutineName("SalesReceiptInputFragment")
    private val lifecycleBinder: ScreenTracker = PageViewTrackerImpl(this)
    private val binding by viewBinding { SalesReceiptInputBinding.bind(it) }

    companion object {
        fun create() = CouponPresenter()
    }

    /**
     * Null text becomes an empty string, so its length of 0 fails the length check.
     */
    private val numberText: String
        get() = binding.numberInput.text?.toString() ?: ""
    private val timeText: String
        get() = binding.timeInput.text?.toString() ?: ""

    // Receipt numbers are accepted with 22 or 24 characters
    private fun isInputValid(length: Int, number: String, time: String): Boolean {
        // isChanged also makes a number fail if it matches the last submission and the time does
        // too, so a 24-character number sent with the same time stays invalid.
        return (length == 24 || length == 22) &&
                presenter.isChanged(number, time)
    }

    /**
     * Runs on every text change in either field, so the button's state follows the input as it is
     * typed.
     */
    private fun updateActionButton() {
        val isValidNumber = isInputValid(numberText.length, numberText, timeText)
        binding.actionButton.isEnabled = isValidTime(timeText) && !presenter.isBonusPointsEnabled() && isValidNumber
    }

    private fun onActionClick(v: View) {
        activity?.hideKeyboard()
        // Analytics is tracked even when isChanged is false and nothing is submitted.
        if (presenter.isChanged(numberText, timeText)) {
            presenter.submitReceiptWithTime(numberText, timeText)
        }
        analytics.trackMetaData(MenuItems.manualReceiptConfirmItem)
    }

    private fun onNumberFocusChanged(v: View, hasFocus: Boolean) {
        // Validating only when focus leaves means error text appears after the user moves on, not
        // while they are typing.
        if (!hasFocus) {
            validateNumber()
        }
    }

    private fun onNumberEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the action once focus has moved. Returning false leaves the next
        // key to the system's default handling.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            val isValidNumber = validateNumber()
            if (!presenter.isBonusPointsEnabled() && isValidNumber) {
                binding.timeInput.requestFocus()
                return true
            }
        }
        return false
    }

    private fun onTimeFocusChanged(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            validateTime()
        }
    }

    private fun onTimeEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // The number is checked without setting its error text, and only the time field gets
            // its error updated here.
            val isValidNumber = isInputValid(numberText.length, numberText, timeText)
            val isValidTime = validateTime()
            if (!presenter.isBonusPointsEnabled() && isValidNumber && isValidTime) {
                // performClick goes through onActionClick, so the keyboard hiding, the submission
                // and the analytics are the same as for a real tap.
                binding.actionButton.performClick()
                return true
            }
        }
        return false
    }

    private fun validateNumber(): Boolean {
        val isValid = isInputValid(numberText.length, numberText, timeText)
        if (!isValid) {
            binding.numberLayout.error = getString(R.string.sales_receipt_input_number_error)
        } else {
            binding.numberLayout.error = null
        }
        return isValid
    }

    private fun validateTime(): Boolean {
        val isValid = isValidTime(timeText)
        if (!isValid) {
            binding.timeLayout.error = getString(R.string.sales_receipt_input_time_error)
        } else {
            binding.timeLayout.error = null
        }
        return isValid
    }

    /**
     * The presenter comes from the application component rather than from field injection.
     */
    override fun createPresenter(): SalesReceiptScannerPresenter = BelreniaApplication.appComponent.getSalesReceiptPresenter()

    override fun setCardVisible(visible: Boolean) {
        // true shows progress on the action button while a request runs, and false hides it.
        binding.actionButton.setProgressVisible(visible)
    }

    override fun showBarcodeCard() {
        // The presenter calls this on a successful submission, and it passes control to the host
        // through onRetry.
        listener?.onRetry()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement BelreniaCardActions.
        listener = context as BelreniaCardActions
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before anything reads the lateinit analytics field.
        BelreniaApplication.appComponent.inject(this)
        lifecycleBinder.track(PageCatalog.enterReceiptManually)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sales_receipt_input, parent, false)
    }

    override fun onDestroyView() {
        // Cancelling before the view is torn down stops a pending barcode coroutine from setting a
        // bitmap on a destroyed view.
        coroutineScope.coroutineContext.cancelChildren()
        super.onDestroyView()
    }

    override fun onDetach() {
        // Cleared so the host is not called after it has detached.
        listener = null
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
        activity?.hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            toolbar.setupBackToolbarWith(activity as AppCompatActivity, true)
            headlineText.text = getString(R.string.sales_receipt_input_headline).normalizeBrandName()

            // Ties the button's progress state to the view lifecycle rather than the fragment's
            // lifecycle.
            actionButton.bindProgressToLifecycle(viewLifecycleOwner)
            actionButton.setOnClickListener { onActionClick(it) }

            numberInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {}
                override fun beforeTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {}
                override fun onTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {
                    updateActionButton()
                }
            })
            numberInput.setOnFocusChangeListener { v, hasFocus -> onNumberFocusChanged(v, hasFocus) }
            numberInput.setOnEditorActionListener { v, actionId, event -> onNumberEditorAction(v, actionId, event) }

            // Assigning the array replaces any filters set earlier, so timeFilter becomes the only
            // filter on this field.
            timeInput.filters = arrayOf<InputFilter>(timeFilter)
            timeInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {}
                override fun beforeTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {}
                override fun onTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {
                    updateActionButton()
                }
            })
            timeInput.setOnFocusChangeListener { v, hasFocus -> onTimeFocusChanged(v, hasFocus) }
            timeInput.setOnEditorActionListener { v, actionId, event -> onTimeEditorAction(v, actionId, event) }

            // doOnPreDraw waits until layout has given the image view its width and height, which
            // size the encoded barcode, and it runs only once.
            imageView.doOnPreDraw {
                // A failure while encoding is logged instead of crashing the app.
                val exceptionHandler = CoroutineExceptionHandler { _, throwable -> Logger.error(throwable) }
                coroutineScope.launch(exceptionHandler) {
                    imageView.setImageBitmap(encodeBarcode("5449000096241", imageView.width, imageView.height))
                }
            }
        }
    }

    override fun showReturnCode(returnCode: SalesReceiptReturnCode) {
        // After any error code the button stays disabled until the next text change re-runs
        // updateActionButton.
        binding.actionButton.isEnabled = false
        val message = ReceiptMessages.receiptReturnMessage(activity, returnCode)
        ViewUtils.showSnackbar(binding.coordinator, message, Snackbar.LENGTH_SHORT, ViewUtils.SnackbarType.NORMAL).show()
    }
}
