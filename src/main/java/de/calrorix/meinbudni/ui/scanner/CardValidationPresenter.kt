/*
 * Validates a card number against the customer repository off the main thread and reports the
 * outcome to the attached ScannerView. Each submission cancels the previous request. detachView
 * cancels it too and drops the view, so results never reach a detached fragment.
 */
package de.calrorix.meinbudni.ui.scanner

import mainthread.MainScheduler
import app.config.CardNumber
import app.config.ServiceUrls
import de.calrorix.meinbudni.data.remote.CustomerRepository
import de.calrorix.meinbudni.model.onboarding.remote.CardInformation
import javax.inject.Inject
import logging.Logger
import retrofit2.Response
import rx.Subscription
import rx.lang.kotlin.subscribeBy
import schedulers.IoScheduler

class CardValidationPresenter @Inject constructor(private val nexloyRepository: CustomerRepository,
                                                  private val configSettings: ServiceUrls
) : CardValidationView {

    private var subscription: Subscription? = null

    private var view: ScannerView? = null

    override fun onCardNumberSubmitted(cardNumber: Long) {
        // Cancelling the earlier request means only the latest number's result reaches the view.
        subscription?.unsubscribe()

        // Signals that a request is starting; both fragments shown make their progress indicator
        // visible here.
        view?.onCameraReady()

        subscription = nexloyRepository.fetchPartnerCard(CardNumber.BelreniaCard.formatCardNumber(cardNumber))
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribeBy(
                        onNext = { response -> handleValidationResponse(cardNumber, response) },
                        onError = { throwable -> handleValidationError(throwable) })
    }

    override fun attachView(view: ScannerView) {
        this.view = view
    }

    override fun detachView(retainInstance: Boolean) {
        subscription?.unsubscribe()
        view = null
    }

    /**
     * handles the response of the card number validation
     */
    private fun handleValidationResponse(cardNumber: Long, response: Response<CardInformation?>) {
        val body = response.body()
        // Success needs both a 2xx status and a body. A 2xx with no body, or any other status,
        // goes to showProgress, which in both fragments hides the progress; in manual input it
        // also shows a validation error.
        if (response.isSuccessful && body != null) {
            view?.showCardNumber(cardNumber)
        } else {
            view?.showProgress()
        }
    }

    /**
     * handles an error of the card number validation
     */
    private fun handleValidationError(throwable: Throwable) {
        // Failures raised by the request itself end here, giving a snackbar instead of the inline
        // validation error.
        view?.showErrorDialog()
        Logger.instance.error(throwable)
    }
}
