/*
 * Subclasses supply only loadData. load does the threading, makes the state calls on the view and
 * replaces a running request, with the one subscription field as shared state.
 */
package de.calrorix.meinbudni.ui.common

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import de.calrorix.meinbudni.data.remote.BelreniaRepository
import logging.Logger
import mainthread.MainScheduler
import rx.Observable
import rx.Subscription
import schedulers.IoScheduler

/**
 * Loads the list [loadData] builds off the main thread and hands it to the attached view; a new
 * load replaces one still running.
 */
abstract class ListPresenter<T>(protected val repository: BelreniaRepository) :
    MvpBasePresenter<ImprintContactView>() {

    private var subscription: Subscription? = null

    protected abstract fun loadData(): Observable<T>

    fun load() {
        // Cancelling the previous load first keeps an older, slower result from overwriting a
        // newer one.
        subscription?.unsubscribe()
        view?.showLoading()
        subscription = loadData()
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())
            .subscribe(
                {
                    // loadData must emit a List for this cast. Results that arrive while no view
                    // is attached are lost through the null-safe calls.
                    @Suppress("UNCHECKED_CAST")
                    view?.showContent(it as List<Any>)
                },
                {
                    Logger.error(it)
                    view?.showError()
                }
            )
    }

    override fun detachView(retainInstance: Boolean) {
        // Dropped with the view, so no result reaches a view that is gone.
        if (!retainInstance) {
            subscription?.unsubscribe()
        }
        super.detachView(retainInstance)
    }
}
