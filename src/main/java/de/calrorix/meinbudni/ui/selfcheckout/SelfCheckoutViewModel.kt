/*
 * Holds the self-checkout screen's state as flows and updates it from scans, torch changes and
 * user actions. A scan code goes to ScoClient.handle with the customer card number and branch id,
 * and the result is emitted as ScanState events; exceptions on that path are turned into events by
 * ExceptionHandler. Sheet, checkout-bar, checkout and torch states are StateFlows. A collector
 * started in init reacts to each torch change by expanding the sheet and disabling the bar, then
 * restoring both, using savedBottomSheetState, which abortCheckout also clears.
 */
package de.calrorix.meinbudni.ui.selfcheckout

import app.analytics.AnalyticsManager
import de.belrenia.sco.lib.ScoClient
import app.logging2.defaultExceptionHandler
import ui.extensions.unwrapOrEmpty
import logging.Logger
import session.resetSessionTimeout
import app.config.UserSettings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.material.bottomsheet.BottomSheetBehavior

import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.inject.Inject

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SelfCheckoutViewModel
@Inject
constructor(
    private val selfCheckout: ScoClient,
    private val userSettings: UserSettings,
    private val analytics: AnalyticsManager,
) : ViewModel() {

    // Written only by the torch collector when the torch turns On; cleared when it turns Off and
    // by abortCheckout.
    private var savedBottomSheetState: BottomSheetState? = null
    // Stays Loading until resetCheckout, completeCheckout or abortCheckout moves it on.
    private val checkoutState = MutableStateFlow<CheckoutState>(CheckoutState.Loading)
    // No replay or buffer, so an event emitted while nothing collects is dropped, and emit
    // suspends until current collectors take it.
    private val scanEvents = MutableSharedFlow<ScanState>()
    private val bottomSheetState =
        MutableStateFlow<BottomSheetState>(BottomSheetState.CollapsedState)
    private val checkoutBarState = MutableStateFlow<CheckoutBarState>(CheckoutBarState.Enabled)
    // Starts Unavailable, which the collector ignores, so the first real change is On or Off.
    private val scannerState = MutableStateFlow<TorchState>(TorchState.Unavailable)

    // Used only by processScanCode; other coroutines use the default handler.
    private val exceptionHandler = ExceptionHandler(viewModel = this)

    init {
        // Runs after the property initializers above, so all flows already exist when collection
        // starts.
        observeScannerState()
    }

    fun getBottomSheetState(): StateFlow<BottomSheetState> = bottomSheetState

    fun getCheckoutBarState(): StateFlow<CheckoutBarState> = checkoutBarState

    fun getScanEvents(): SharedFlow<ScanState> = scanEvents

    fun getCheckoutState(): StateFlow<CheckoutState> = checkoutState

    fun getScannerState(): StateFlow<TorchState> = scannerState

    private fun observeScannerState() =
        viewModelScope.launch(defaultExceptionHandler()) {
            // StateFlow only passes on changed values, so setting On twice runs onTorchOn once and
            // the saved sheet state is not overwritten by ExpandedNotHideableState.
            scannerState.collect(StateCollector(viewModel = this@SelfCheckoutViewModel))
        }

    fun toggleTorch() =
        with(scannerState) {
            value =
                when (value) {
                    // Unavailable toggles to On, the same as Off.
                    TorchState.Unavailable, TorchState.Off -> TorchState.On
                    TorchState.On -> TorchState.Off
                }
        }

    fun processScanCode(scanCode: String, isManual: Boolean = false) {
        viewModelScope.launch(exceptionHandler) {
            // Emitted before the network call so the UI can react to the raw code at once.
            scanEvents.emit(ScanState.Scanned(scanCode))
            val cardNumber =
                userSettings.customerCard.unwrapOrEmpty()
                    .takeIf { it.hasNumber() }?.cardNumber

            // Exceptions thrown by handle go to exceptionHandler, which turns them into Idle or
            // Error events.
            val (product, message) =
                selfCheckout.handle(
                    scanCode = scanCode,
                    customerNumber = cardNumber?.toString().orEmpty(),
                    sessionId = userSettings.scoBranchId.toString(),
                )

            // A product takes precedence over a message; if neither is present a causeless Error
            // is emitted.
            when {
                product != null -> {
                    scanEvents.emit(
                        if (isManual) ScanState.AddedProductManualCodeEntry(product)
                        else ScanState.AddedProductScan(product)
                    )
                    // Only added products are tracked; rejections and errors are not.
                    analytics.trackProductAdded(product)
                }
                message != null -> {
                    scanEvents.emit(ScanState.Rejected(message))
                }
                else -> {
                    scanEvents.emit(ScanState.Error())
                }
            }
        }
    }

    fun resetCheckout() {
        viewModelScope.launch(defaultExceptionHandler()) {
            // If reset throws, the default handler takes over and none of the states below are
            // reset.
            selfCheckout.reset()
            resetSessionTimeout(userSettings)
            checkoutState.value = CheckoutState.Idle
            bottomSheetState.value = BottomSheetState.CollapsedState
            checkoutBarState.value = CheckoutBarState.Enabled
            // If the torch was On, the collector then restores the sheet state saved when it was
            // switched on; if it was already Off, nothing is emitted.
            scannerState.value = TorchState.Off
        }
    }

    fun onSheetStateChanged(sheetState: Int) {
        // Compares the raw BottomSheetBehavior int with the current state's int, so repeated
        // callbacks for the same state are ignored.
        if (bottomSheetState.value.state == sheetState) return
        // Other sheet states such as dragging or settling leave the state unchanged.
        when (sheetState) {
            BottomSheetBehavior.STATE_EXPANDED ->
                bottomSheetState.value = BottomSheetState.ExpandedState
            BottomSheetBehavior.STATE_COLLAPSED ->
                bottomSheetState.value = BottomSheetState.CollapsedState
        }
    }

    fun setBottomSheetState(bottomSheetState: BottomSheetState) {
        this.bottomSheetState.value = bottomSheetState
    }

    fun setCheckoutBarState(checkoutBarState: CheckoutBarState) {
        this.checkoutBarState.value = checkoutBarState
    }

    fun setTorchOn(on: Boolean) {
        scannerState.value = if (on) TorchState.On else TorchState.Off
    }

    fun completeCheckout() {
        // Guarded so a repeated call does not collapse the sheet again.
        if (checkoutState.value != CheckoutState.Completed) {
            bottomSheetState.value = BottomSheetState.CollapsedState
            checkoutState.value = CheckoutState.Completed
        }
    }

    fun abortCheckout() {
        // The saved sheet state is dropped, so the torch collector cannot restore it over
        // ExpandedNotHideableState when the torch is set Off.
        if (checkoutState.value != CheckoutState.Aborted) {
            savedBottomSheetState = null
            bottomSheetState.value = BottomSheetState.ExpandedNotHideableState
            // Hidden is not Disabled, so the torch collector leaves it alone when the torch goes
            // Off.
            checkoutBarState.value = CheckoutBarState.Hidden
            scannerState.value = TorchState.Off
            checkoutState.value = CheckoutState.Aborted
        }
    }

    fun toggleBottomSheet() {
        val currentState = bottomSheetState.value
        val newState =
            when (currentState) {
                BottomSheetState.ExpandedState -> BottomSheetState.CollapsedState
                BottomSheetState.CollapsedState -> BottomSheetState.ExpandedState
                else -> return
            }
        bottomSheetState.value = newState
    }

    // While the torch is on the bottom sheet stays expanded and the checkout bar disabled;
    // both are restored once it is switched off.
    private class StateCollector(private val viewModel: SelfCheckoutViewModel) :
        FlowCollector<TorchState> {
        override suspend fun emit(value: TorchState) = handleState(value)

        /**
         * Unavailable needs no change to the sheet or bar.
         */
        private suspend fun handleState(state: TorchState) {
            when (state) {
                TorchState.On -> onTorchOn()
                TorchState.Off -> onTorchOff()
                else -> Unit
            }
        }

        private fun onTorchOn() {
            // Saved before being replaced so onTorchOff can put it back.
            viewModel.savedBottomSheetState = viewModel.bottomSheetState.value
            viewModel.bottomSheetState.value = BottomSheetState.ExpandedNotHideableState
            when (val checkoutBarState = viewModel.checkoutBarState.value) {
                is CheckoutBarState.Content -> {
                    // Keeps the total, for example Content(1299) becomes Disabled(1299).
                    viewModel.checkoutBarState.value =
                        CheckoutBarState.Disabled(checkoutBarState.totalPrice)
                }
                else -> Unit
            }
        }

        private fun onTorchOff() {
            // Restores only once; clearing it stops a later Off from restoring an old state.
            viewModel.savedBottomSheetState?.let {
                viewModel.bottomSheetState.value = it
                viewModel.savedBottomSheetState = null
            }

            when (val checkoutBarState = viewModel.checkoutBarState.value) {
                is CheckoutBarState.Disabled -> {
                    // Turns Disabled(1299) back into Content(1299); Enabled and Hidden stay as
                    // they are.
                    viewModel.checkoutBarState.value =
                        CheckoutBarState.Content(checkoutBarState.totalPrice)
                }
                else -> Unit
            }
        }
    }

    class ExceptionHandler(
        key: CoroutineContext.Key<*> = CoroutineExceptionHandler,
        private val viewModel: SelfCheckoutViewModel,
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // handleException is not a suspend function, so the emit runs in a new coroutine on
            // viewModelScope.
            viewModel.viewModelScope.launch {
                // Connectivity problems emit Idle instead of an error
                val result =
                    when (exception) {
                        is SocketTimeoutException,
                        is UnknownHostException,
                        is SocketException -> ScanState.Idle
                        else -> ScanState.Error(exception)
                    }
                viewModel.scanEvents.emit(result)
            }

            // Every exception is logged, including the connectivity ones that only emit Idle.
            Logger.error(exception)
        }
    }
}
