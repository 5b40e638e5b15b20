/*
 * Fetches branch offers from the repository on the IO scheduler and hands either the list or an
 * error to the attached view on the main thread. A view must be attached before loadRennoRo for
 * the loading state to show. Results that arrive while no view is attached are dropped, because
 * every view call is null-safe.
 */
package rennoro

import de.calrorix.meinbudni.data.remote.BelreniaRepository
import de.calrorix.meinbudni.model.branchoffer.BranchOffer
import javax.inject.Inject
import logging.Logger
import mainthread.MainScheduler
import rx.Single
import rx.lang.kotlin.addTo
import rx.subscriptions.CompositeSubscription
import schedulers.IoScheduler

class RennoRoPresenterImpl @Inject constructor(
    private val belreniaRepository: BelreniaRepository
) : RennoRoPresenter {

    /**
     * Each loadRennoRo call adds one subscription; earlier ones are not cancelled here.
     */
    private val subscriptions = CompositeSubscription()
    private var view: RennoRoView? = null

    override fun loadRennoRo() {
        view?.showLoading()

        // The repository result is cast unchecked to a list of BranchOffer.
        @Suppress("UNCHECKED_CAST")
        (belreniaRepository.fetchRegions() as Single<List<BranchOffer>>)
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())
            .subscribe(this::onRennoRoLoaded, this::onRennoRoError)
            .addTo(subscriptions)
    }

    override fun attachView(view: RennoRoView) {
        this.view = view
    }

    override fun detachView() {
        this.view = null
    }

    private fun onRennoRoLoaded(rennoRo: List<BranchOffer>) {
        this.view?.showOffers(rennoRo)
    }

    private fun onRennoRoError(error: Throwable) {
        Logger.e(error)
        this.view?.showError()
    }
}
