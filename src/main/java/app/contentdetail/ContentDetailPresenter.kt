/*
 * Presenter that fetches an article through the repository and pushes it, or null, to the attached
 * view. Loads run on the IO scheduler and results return on the main scheduler. Every running load
 * sits in one subscription group, which is cleared when the view leaves for good.
 */
package app.contentdetail

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import de.calrorix.meinbudni.data.remote.BelreniaRepository
import de.calrorix.meinbudni.model.startpage.remote.ContentObnetia
import logging.Logger
import mainthread.MainScheduler
import rx.Observable
import rx.subscriptions.CompositeSubscription
import schedulers.IoScheduler
import javax.inject.Inject

/**
 * Loads a content page by its id. A teaser handed over from the list is shown at once and replaced
 * by the loaded page; without an id (-1) only the teaser is shown.
 */
class ContentDetailPresenter @Inject constructor(
    private val belreniaRepository: BelreniaRepository
) : MvpBasePresenter<ContentDetailView>() {

    private val subscriptions = CompositeSubscription()

    fun loadContent(contentId: Long, content: ContentObnetia?) {
        if (content != null) {
            view?.showContent(content)
        }
        // -1 means there is no id to load. A teaser already shown stays as it is; without one, the
        // view receives null.
        if (contentId == -1L) {
            if (content == null) view?.showContent(null)
            return
        }
        @Suppress("UNCHECKED_CAST")
        val details = belreniaRepository.getArticleDetails(contentId) as Observable<ContentObnetia>
        subscriptions.add(
            details
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.main())
                .subscribe(
                    { view?.showContent(it) },
                    { error ->
                        Logger.logError(error)
                        // Without a teaser to fall back on, the screen learns that nothing loaded.
                        if (content == null) view?.showContent(null)
                    }
                )
        )
    }

    override fun detachView(retainInstance: Boolean) {
        super.detachView(retainInstance)
        // With a retained instance the load keeps running. A result that arrives while no view is
        // attached is dropped by the view?. calls.
        if (!retainInstance) subscriptions.clear()
    }
}
