/*
 * Sends a receipt to a remote repository and turns the response into calls on the attached view.
 * It keeps the last submitted number and time together with an in-progress flag, and the fragment
 * reads these through isChanged. Each submit path marks the flag, shows progress, subscribes on
 * the IO scheduler and handles the result on the main thread. Each result handler hides progress
 * and then calls showBarcodeCard or showReturnCode. The handlers clear the flag only when the
 * request finishes. detachView drops the pending subscriptions.
 */
package de.calrorix.meinbudni.ui.budnicard

import app.analytics.AnalyticsManager
import app.tracking.AnalyticsSection
import ui.extensions.unwrapOrEmpty
import rx.Observable
import app.config.UserSettings
import logging.Logger
import schedulers.IoScheduler
import mainthread.MainScheduler
import com.google.gson.Gson
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import de.calrorix.meinbudni.data.remote.CustomerRepository
import de.calrorix.meinbudni.data.remote.BelreniaRepository
import de.calrorix.meinbudni.model.account.remote.SalesReceipt
import de.calrorix.meinbudni.model.account.remote.SalesReceiptInput
import de.calrorix.meinbudni.model.account.remote.SalesReceiptInputResult
import de.calrorix.meinbudni.model.account.remote.SalesReceiptResult
import de.calrorix.meinbudni.model.account.remote.SalesReceiptReturnCode
import javax.inject.Inject
import retrofit2.Response
import rx.lang.kotlin.addTo
import rx.lang.kotlin.subscribeBy
import rx.subscriptions.CompositeSubscription

/**
 * Built by constructor injection. The Gson instance is used only to parse error bodies from the
 * time-based submission.
 */
class SalesReceiptScannerPresenter @Inject constructor(
        private val userSettings: UserSettings,
        private val belreniaRepository: BelreniaRepository,
        private val nexloyRepository: CustomerRepository,
        private val analytics: AnalyticsManager,
        private val gson: Gson) : MvpBasePresenter<BelreniaCardCardView>() {

    /**
     * Together with lastTime this holds the values sent in the most recent submission. isChanged
     * compares new input against them.
     */
    private var lastReceiptNumber: String? = null
    private var lastTime: String? = null
    /**
     * Set by both submit methods and cleared only in their response and error handlers.
     */
    private var isSubmitting = false

    /**
     * Holds the subscriptions of both request paths so detachView can drop them together.
     */
    private val subscriptions = CompositeSubscription()

    // A new receipt number always counts as changed unless a submission is running; otherwise only a different time does
    fun isChanged(salesReceiptNumber: String, time: String): Boolean {
        // Example: after "A" with "12:00" has finished, the same pair gives false and "A" with
        // "12:05" gives true. While a request runs, "B" with "12:00" gives false because only the
        // time is compared.
        return if (!isSubmitting && (lastReceiptNumber == null || salesReceiptNumber != lastReceiptNumber)) true else time != lastTime
    }

    fun isBonusPointsEnabled() = userSettings.isBlocked

    /**
     * This path records the number but leaves lastTime as it was.
     */
    fun submitReceipt(salesReceiptNumber: String) {
        isSubmitting = true
        lastReceiptNumber = salesReceiptNumber
        view?.setCardVisible(true)

        val salesReceipt = SalesReceipt(
                salesReceiptNumber,
                userSettings.consentState.unwrapOrEmpty().cardNumber.toString())
        val response = (belreniaRepository.uploadSalesReceipt(salesReceipt) as Observable<Response<SalesReceiptResult>>)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())

        // Because of observeOn, both handlers run on the main thread and can touch the view.
        response.subscribeBy(onNext = this::onReceiptResponse, onError = this::onReceiptError).addTo(subscriptions)
    }

    private fun onReceiptResponse(response: Response<SalesReceiptResult>) {
        view?.setCardVisible(false)
        val body = response.body()
        if (response.isSuccessful && body != null) {
            // The raw code from the body is compared with the code of SUCCESS. Any other value is
            // mapped through getSalesReceiptReturnCode.
            if (body.bonReturn.returnCode == SalesReceiptReturnCode.SUCCESS.returnCode) {
                analytics.trackEvent(AnalyticsSection.BONUS_POINTS_APPEND)
                view?.showBarcodeCard()
            } else {
                val returnCode: SalesReceiptReturnCode = SalesReceiptReturnCode.getSalesReceiptReturnCode(body.bonReturn.returnCode)
                view?.showReturnCode(returnCode)
            }
        } else {
            // A non-2xx response or a missing body is reported as UNKNOWN.
            view?.showReturnCode(SalesReceiptReturnCode.UNKNOWN)
        }
        isSubmitting = false
    }

    private fun onReceiptError(throwable: Throwable) {
        Logger.error(throwable)
        view?.setCardVisible(false)
        view?.showReturnCode(SalesReceiptReturnCode.UNKNOWN)
        isSubmitting = false
    }

    fun submitReceiptWithTime(salesReceiptNumber: String, time: String) {
        isSubmitting = true
        lastReceiptNumber = salesReceiptNumber
        lastTime = time
        view?.setCardVisible(true)

        // The customer's card number, or the value from an empty consent state, is passed as the
        // auth header argument.
        val authHeader = userSettings.consentState.unwrapOrEmpty().cardNumber.toString()
        val receipt = SalesReceiptInput(salesReceiptNumber, time)
        val request = nexloyRepository.submitSalesReceiptInput(receipt, authHeader)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())

        // The request is subscribed with onSuccess, so it delivers a single response rather than a
        // stream.
        request.subscribeBy(onSuccess = this::onInputResponse, onError = this::onInputError).addTo(subscriptions)
    }

    private fun onInputResponse(response: Response<SalesReceiptInputResult>) {
        view?.setCardVisible(false)
        val body = response.body()
        if (response.isSuccessful && body != null) {
            analytics.trackEvent(AnalyticsSection.BONUS_POINTS_APPEND)
            view?.showBarcodeCard()
        } else {
            // On failure the error body is parsed as a SalesReceiptInputResult and closed by use.
            // If any step of the chain yields null, the result falls back to UNKNOWN.
            val returnCode: SalesReceiptReturnCode = response.errorBody()?.use {
                gson.fromJson(it.charStream(), SalesReceiptInputResult::class.java)
            }?.toReturnCode()?.salesReceiptReturnCode ?: SalesReceiptReturnCode.UNKNOWN
            view?.showReturnCode(returnCode)
        }
        isSubmitting = false
    }

    private fun onInputError(throwable: Throwable) {
        Logger.error(throwable)
        view?.setCardVisible(false)
        view?.showReturnCode(SalesReceiptReturnCode.UNKNOWN)
        isSubmitting = false
    }

    override fun detachView(retainInstance: Boolean) {
        // clear unsubscribes pending requests but keeps the composite usable, so their handlers do
        // not reach a detached view.
        subscriptions.clear()
        super.detachView(retainInstance)
    }
}
