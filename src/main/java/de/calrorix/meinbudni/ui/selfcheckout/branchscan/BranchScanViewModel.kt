/*
 * Turns the text of a scanned QR code into a shop lookup and reports the outcome as ScanState
 * events. scanQrCode parses the text as a number and fetches the shop through the repository on
 * the IO scheduler. It emits BranchIdValid on success, and Idle for a non-numeric code or a failed
 * fetch. Rx subscriptions are collected so that onCleared can cancel pending lookups.
 */
package de.calrorix.meinbudni.ui.selfcheckout.branchscan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.calrorix.meinbudni.data.remote.BelreniaRepository
import de.calrorix.meinbudni.model.shop.remote.BelreniaShop
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import logging.Logger
import mainthread.MainScheduler
import rx.lang.kotlin.addTo
import rx.lang.kotlin.subscribeBy
import rx.subscriptions.CompositeSubscription
import schedulers.IoScheduler

class BranchScanViewModel @Inject constructor(
    private val belreniaRepository: BelreniaRepository,
) : ViewModel() {

    /**
     * There is no replay, so an event emitted while nothing collects is dropped rather than kept
     * for a later collector.
     */
    private val mutableEvents = MutableSharedFlow<ScanState>()
    val events: SharedFlow<ScanState> = mutableEvents

    private val subscriptions = CompositeSubscription()

    fun scanQrCode(qrCode: String) {
        // "1234" goes to the repository as 1234, while "12a" skips the lookup and emits Idle at
        // once.
        if (qrCode.toIntOrNull() != null) {
            belreniaRepository.getShop(qrCode.toInt())
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribeBy(
                    onSuccess = {
                        viewModelScope.launch {
                            mutableEvents.emit(ScanState.BranchIdValid(it!! as BelreniaShop))
                        }
                    },
                    onError = {
                        Logger.error(it)
                        viewModelScope.launch {
                            mutableEvents.emit(ScanState.Idle)
                        }
                    },
                )
                .addTo(subscriptions)
        } else {
            viewModelScope.launch {
                mutableEvents.emit(ScanState.Idle)
            }
        }
    }

    override fun onCleared() {
        // Stops lookups still in flight so that their callbacks don't emit after the ViewModel is
        // cleared.
        subscriptions.unsubscribe()

        super.onCleared()
    }
}
