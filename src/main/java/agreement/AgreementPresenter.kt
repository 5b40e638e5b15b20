/*
 * Fetches the customer's agreements from the repository, picks the highest-version one of the
 * requested terms type, and passes its content link to the attached view. The fetch runs on the IO
 * scheduler and results arrive on the Android main thread. A fetch error, a missing agreement or a
 * missing link all end in the view's error state. Calls made while no view is attached reach
 * nothing, because every callback goes through the nullable view.
 */
package agreement

import rx.android.schedulers.AndroidSchedulers
import de.calrorix.meinbudni.data.remote.CustomerRepository
import de.calrorix.meinbudni.model.agreement.Agreement
import de.calrorix.meinbudni.ui.common.Presenter
import de.calrorix.meinbudni.util.delegates.SettingsResetter
import javax.inject.Inject
import logging.Logger
import rx.lang.kotlin.addTo
import rx.lang.kotlin.subscribeBy
import rx.subscriptions.CompositeSubscription
import rx.schedulers.Schedulers

class AgreementPresenter @Inject constructor(
    private val nexloyRepository: CustomerRepository,
    private val logoutDelegate: SettingsResetter
) : Presenter<AgreementView> {

    private val subscriptions = CompositeSubscription()
    private var view: AgreementView? = null
    private var agreements: List<Agreement>? = null

    override fun attachView(view: AgreementView) {
        this.view = view
    }

    override fun detachView() {
        // clear() unsubscribes any pending load, so no late result reaches a detached view, and
        // the composite stays usable for later loads.
        subscriptions.clear()
        this.view = null;
    }

    fun loadAgreement(termType: TermsType) {
        view?.showLoading()
        // Cancels an earlier request first, so only the most recent term type reports back.
        subscriptions.clear()

        nexloyRepository.fetchCardInfo().toObservable()
            .doOnNext(this::storeAgreements)
            .map(mapToAgreement(termType))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = this::onAgreementLoaded,
                onError = this::onAgreementError
            ).addTo(subscriptions)
    }

    private fun onAgreementError(it: Throwable) {
        Logger.log(it)
        view?.showError()
    }

    /**
     * Loading stays visible on success because the view goes on to open the link; only the
     * fallback shows the error state.
     */
    private fun onAgreementLoaded(agreement: Agreement) {
        val contentLink = agreement.contentLink
        if (contentLink != null) {
            view?.showAgreementUrl(contentLink)
        } else {
            Logger.log(ContentLinkMissingException(agreement))
            view?.showError()
        }
    }

    private fun mapToAgreement(termType: TermsType): (List<Agreement>) -> Agreement = { agreements ->
        findLatestAgreement(termType, agreements)
    }

    /**
     * If agreements have typeId 1 with versions 2 and 5, and typeId 3 with version 9, then typeId
     * 1 yields version 5. No match throws, and the error reaches onAgreementError.
     */
    private fun findLatestAgreement(termType: TermsType, agreements: List<Agreement>): Agreement =
        agreements
            .filter { it.typeId == termType.typeId }
            .maxByOrNull { it.version }
            ?: throw NoAgreementException(termType.typeId)

    private fun storeAgreements(agreements: List<Agreement>) {
        this.agreements = agreements
    }

    private class NoAgreementException(typeId: Int) : RuntimeException("No agreement found for '$typeId'")

    private class ContentLinkMissingException(agreement: Agreement) :
        RuntimeException("ContentLink missing for $agreement")
}
