/*
 * Drives the donate screen. loadBonusPoints reads the profile's bonus points off the main thread
 * and shows either the balance or the configured minimum. loadPoints sends a donation and reports
 * success or error. Results arrive on the main thread and go to whichever view is attached then,
 * so a detached view simply drops them. Every subscription joins one CompositeSubscription, and
 * detachView clears it, which cancels pending work.
 */
package app.bonuspoints

import mainthread.MainScheduler
import app.config.ServiceUrls
import de.calrorix.meinbudni.data.remote.CustomerRepository
import de.calrorix.meinbudni.data.remote.BelreniaRepository
import de.calrorix.meinbudni.model.common.remote.CoreBonusPoints
import de.calrorix.meinbudni.ui.common.Presenter
import javax.inject.Inject
import logging.Logger
import rx.lang.kotlin.addTo
import rx.lang.kotlin.subscribeBy
import rx.subscriptions.CompositeSubscription
import schedulers.IoScheduler

class DonatePresenter @Inject
constructor(
        private val belreniaRepository: BelreniaRepository,
        private val nexloyRepository: CustomerRepository,
        private val configSettings: ServiceUrls
) : Presenter<DonateView> {

    private var view: DonateView? = null

    private var subscriptions = CompositeSubscription()

    override fun detachView() {
        this.view = null
        subscriptions.clear()
    }

    override fun attachView(view: DonateView) {
        this.view = view
    }

    fun loadPoints(points: Int) {
        nexloyRepository.donate(points)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribeBy({ e ->
                    Logger.logError(e)
                    view?.showError()
                }, {
                    view?.showDonationSuccess()
                })
                .addTo(subscriptions)
    }

    fun loadBonusPoints() {
        // A profile whose bonusPoints is null counts as 0, so it falls below any positive minimum.
        belreniaRepository.fetchUserProfile()
                .map { points: CoreBonusPoints -> points.bonusPoints ?: 0 }
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribeBy({ integer ->
                    val minPoints = configSettings.bonusPointsMinRedeem
                    // With a minimum of 500, a balance of 300 shows the minimum-required message,
                    // and a balance of 500 or more shows the balance itself.
                    if (integer < minPoints) {
                        view?.showMinimumPointsRequired(minPoints)
                    } else {
                        view?.showBonusPoints(integer)
                    }
                }, { error ->
                    view?.showError()
                    Logger.logError(error)
                })
                .addTo(subscriptions)
    }
}
