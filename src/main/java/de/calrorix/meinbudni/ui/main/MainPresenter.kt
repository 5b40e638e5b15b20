/*
 * Presenter for the main screen that drives a MainView from RxJava streams and coroutines. While
 * attached, it follows the current shop to toggle a badge, and loadData starts config, terms,
 * shopping-list count, self-checkout count and card checks. All Rx work runs on the IO scheduler,
 * delivers on the main scheduler and lands in CompositeSubscriptions that detachView clears.
 * Coroutines hang off the job field, which detachView cancels and attachView replaces when
 * cancelled. The self-checkout client is resolved lazily and only touched when the scan&go flag is
 * set.
 */
package de.calrorix.meinbudni.ui.main

import com.hannesdorfmann.mosby.mvp.MvpPresenter
import de.belrenia.sco.lib.ScoClient
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager
import de.calrorix.meinbudni.data.remote.CustomerRepository
import de.calrorix.meinbudni.data.remote.BelreniaRepository
import de.calrorix.meinbudni.model.agreement.TermsUpdate
import de.calrorix.meinbudni.model.agreement.TermsUpdateOrderComparator
import de.calrorix.meinbudni.model.agreement.UserAgreementUpdate
import de.calrorix.meinbudni.model.common.ShoppingListChange
import de.calrorix.meinbudni.model.common.ShoppingListProduct
import de.calrorix.meinbudni.model.onboarding.remote.CardInformation
import de.calrorix.meinbudni.model.shop.remote.BelreniaShop
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListInvite
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListInvitesWrapper
import de.calrorix.meinbudni.ui.common.RemoteConfigPresenter
import de.calrorix.meinbudni.util.delegates.SettingsResetter
import app.logging2.invokingExceptionHandler
import schedulers.IoScheduler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import mainthread.MainScheduler
import org.threeten.bp.LocalDateTime
import config.RemoteConfig
import rx.Completable
import rx.Observable
import rx.lang.kotlin.plusAssign
import rx.lang.kotlin.subscribeBy
import rx.subscriptions.CompositeSubscription
import session.resetSessionTimeout
import app.config.UserSettings
import app.tracking.TrackingPages
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import kotlin.coroutines.CoroutineContext

class MainPresenter @Inject constructor(
    userSettings: UserSettings,
    remoteConfigManager: RemoteConfig,
    selfCheckoutProvider: Provider<ScoClient>,
    private val shoppingListManager: ShoppingListManager,
    private val belreniaRepository: BelreniaRepository,
    private val nexloyRepository: CustomerRepository,
    private val logoutDelegate: SettingsResetter,
    @Named("scan&go") private val scanAndGo: Boolean
) :
    RemoteConfigPresenter<MainView>(userSettings, remoteConfigManager), MvpPresenter<MainView>, CoroutineScope {

    private val subscriptions = CompositeSubscription()
    /**
     * Resolved on first access, so the provider's get() is never called while scanAndGo is false.
     */
    private val selfCheckoutLazy = lazy { provideSelfCheckout(selfCheckoutProvider) }
    /**
     * Built once on first access from the coroutineContext of that moment, so it keeps the job
     * that was current then.
     */
    private val coroutineScopeLazy = lazy { coroutineScopeOf() }
    private var invitesSubscription = CompositeSubscription()
    private var job: Job = Job(null)

    private val selfCheckout: ScoClient
        get() = selfCheckoutLazy.value

    private val scope: CoroutineScope
        get() = coroutineScopeLazy.value

    override val coroutineContext: CoroutineContext
        get() = (job + Dispatchers.Main)

    override fun attachView(view: MainView) {
        super.attachView(view)
        // A cancelled job cannot start new children, so a fresh one is needed after a previous
        // detachView cancelled it.
        if (job.isCancelled) job = Job(null)
        subscriptions += belreniaRepository.shopSubject
            .observeOn(MainScheduler.get())
            .subscribeBy(
                { shop -> showSmaragdCiState(view, shop) },
                Logger::e
            )
    }

    override fun detachView(retainInstance: Boolean) {
        // clear() unsubscribes but leaves the composite reusable, which a later attachView relies
        // on when it adds new subscriptions.
        subscriptions.clear()
        invitesSubscription.clear()
        job.cancel(null)
        super.detachView(retainInstance)
    }

    fun acceptInvite(
        invitation: ShoppingListInvite,
        vararg invitesToDecline: ShoppingListInvite
    ) {
        // The declines are subscribed only after the accept completes. A failure in either step
        // goes to onDeclineFailed and skips notifyInviteAccepted.
        subscriptions += shoppingListManager.acceptInvite(invitation.invitationId)
            .andThen(declineInvites(invitesToDecline))
            .observeOn(MainScheduler.get())
            .subscribeOn(IoScheduler.get())
            .doOnCompleted { notifyInviteAccepted(invitation) }
            .subscribeBy({ onDeclineFailed(it) })
    }

    private fun notifyInviteAccepted(invitation: ShoppingListInvite) = view?.showInvite(invitation)

    private fun onDeclineFailed(it: Throwable) {
        Logger.e(it)
        view?.showHome()
    }

    private fun showSmaragdCiState(view: MainView, shop: BelreniaShop) {
        view.setBadgeVisible(shop.getBranchType().hasSmaragdCi)
    }

    private fun checkCardInformation() {
        // The fetch runs only while the card type is still unchecked and an active card exists.
        // Both this branch's result and the else branch end in showOffline, and the loaded card
        // information itself is not used.
        if (mUserSettings.isCardTypeChecked.not() && mUserSettings.hasActiveCard()) {
            subscriptions += nexloyRepository.fetchCardInformation().subscribeOn(IoScheduler.get())
                .observeOn(MainScheduler.get())
                .subscribeBy(
                    { onCardInformationLoaded(it) },
                    Logger::e
                )
        } else {
            view?.showOffline()
        }

    }

    private fun onCardInformationLoaded(it: CardInformation) {
        view?.showOffline()
    }

    private fun onTermsLoaded(list: MutableList<TermsUpdate>) {
        // An empty list shows nothing. Otherwise it is sorted in place before being shown.
        if (list.isNotEmpty()) {
            list.sortWith(TermsUpdateOrderComparator())
            view?.showNavigation(list)
        }
    }

    private fun coroutineScopeOf() = CoroutineScope(coroutineContext)

    /**
     * Each invite's id becomes one Completable, merged by flatMapCompletable. The result completes
     * once all of them complete, immediately for an empty array, and errors on the first failure.
     */
    private fun declineInvites(invites: Array<out ShoppingListInvite>) =
        Observable.from(invites)
            .map { it.invitationId }
            .flatMapCompletable { deleteInvitation(it) }
            .toCompletable()

    private fun deleteInvitation(integer: Int): Completable =
        shoppingListManager.updateRemoteItemCount(integer)


    private fun onInvitesDeclineError(it: Throwable) {
        Logger.e(it)
        view?.showHome()
    }

    private fun launchSelfCheckoutSync(scoClient: ScoClient, scope: CoroutineScope) =
        scope.launch(invokingExceptionHandler()) {
            withContext(Dispatchers.Main) {
                scoClient.loadAll()
                resetSessionTimeout(mUserSettings)
                view?.showSplash()
            }
        }

    private fun launchSelfCheckoutCount(scoClient: ScoClient, scope: CoroutineScope) =
        scope.launch(invokingExceptionHandler { onCountError(it) }) {
            view?.showBadgeCount(scoClient.convertAll().size)
        }

    private fun onCountError(it: Throwable) {
        view?.showBadgeCount(0)
    }

    private fun provideSelfCheckout(provider: Provider<ScoClient>) = provider.get()

    private fun toAgreementUpdates(list: List<TermsUpdate>, withDeletion: Boolean) =
        list.map { UserAgreementUpdate(it.type.typeId, it.version, withDeletion) }

    private fun updateShoppingListCount() {
        val count = shoppingListManager.countUncheckedProducts()
        view?.setRefreshing(count > 0)
    }

    fun startSelfCheckout() {
        if (scanAndGo) {
            // The returned launch job replaces the field, so the next detachView cancels this
            // launch.
            job = launchSelfCheckoutSync(selfCheckout, scope)
        }
    }

    fun submitTermsAccepted(termUpdates: List<TermsUpdate>) {
        // ifEmpty turns an empty list into null, so nothing is saved. Only errors are handled, and
        // success has no visible effect.
        termUpdates.ifEmpty { null }?.let { list ->
            toAgreementUpdates(list, true).let { updates ->
                subscriptions += nexloyRepository.saveChildren(updates)
                    .subscribeOn(IoScheduler.get())
                    .observeOn(MainScheduler.get())
                    .subscribeBy({ onTermsUpdateFailed(it) }
                    )
            }
        }
    }

    private fun onTermsUpdateFailed(it: Throwable) {
        Logger.e(it)
        view?.showMenu()
    }

    fun loadTermsUpdates() {
        if(nexloyRepository.isLoggedIn()) {
            subscriptions += nexloyRepository.combineUserAgreements()
                .subscribeOn(IoScheduler.get())
                .observeOn(MainScheduler.get())
                .subscribeBy(
                    { onTermsLoaded(it) },
                    Logger::e
                )
        }
    }

    private fun countAfterChange(change: ShoppingListChange) =
        shoppingListManager.countUncheckedProducts()

    private fun onCountChanged(integer: Int) {
        view?.setRefreshing(integer > 0)
    }

    private fun onAgreementError(it: Throwable) {
        Logger.e(it)
        view?.showMenu()
    }

    private fun onAgreementsComplete() {
        logoutDelegate.reset()
        view?.hideMenu()
    }

    fun acceptTermsUpdates(termUpdates: List<TermsUpdate>) {
        // Unlike submitTermsAccepted, this saves even an empty list, with withDeletion false. Only
        // completion resets the settings and hides the menu.
        subscriptions += nexloyRepository.saveChildren(toAgreementUpdates(termUpdates, false))
            .subscribeOn(IoScheduler.get())
            .observeOn(MainScheduler.get())
            .subscribeBy(
                { onAgreementError(it) },
                { onAgreementsComplete() }
            )
    }

    fun addProductToShoppingList(product: ShoppingListProduct) {
        shoppingListManager.sendProductChange(product, TrackingPages.addProductFromOffer, null)
    }

    fun clearPendingCart() {
        // Resetting isCardTypeChecked makes the next checkCardInformation fetch the card
        // information again, provided a card is active.
        if (mUserSettings.isPartnerCard) {
            shoppingListManager.scheduleSync(true)
            mUserSettings.isCardTypeChecked = false
        }
    }

    fun declineInvitesAndNotify(vararg invites: ShoppingListInvite) {
        subscriptions += declineInvites(invites)
            .subscribeOn(IoScheduler.get())
            .observeOn(MainScheduler.get())
            .subscribeBy({ onInvitesDeclineError(it) })
    }

    fun startSelfCheckoutCount() {
        if (scanAndGo) {
            job = launchSelfCheckoutCount(selfCheckout, scope)
        }
    }

    fun loadData() {
        // Each call adds new subscriptions on top of existing ones, so repeated calls observe the
        // shopping-list changes more than once.
        loadConfig()
        loadTermsUpdates()
        updateShoppingListCount()
        startSelfCheckoutCount()
        observeShoppingListCount()
        checkCardInformation()
    }

    fun loadInvites(i: Int) {
        if (mUserSettings.hasActiveCard()) {
            // Only one invite stream is kept. An earlier one is unsubscribed before the new one
            // starts, and the tab index i is passed through to showTabs.
            if (invitesSubscription.hasSubscriptions()) invitesSubscription.clear()
            invitesSubscription += shoppingListManager.getRemoteItemsObservable()
                .observeOn(MainScheduler.get())
                .subscribeOn(IoScheduler.get())
                .subscribeBy(
                    { onInvitesLoaded(i, it) },
                    Logger::e
                )
        }
    }

    private fun onInvitesLoaded(i: Int, wrapper: ShoppingListInvitesWrapper) {
        // A null invite list shows nothing, while an empty list still reaches showTabs.
        wrapper.shoppingListInvites?.sortedWith(CreationDateComparator())
            ?.let { list ->
                view?.showTabs(list, i)
            }
    }

    private fun observeShoppingListCount() {
        // The change itself is ignored. Every buffered emission recounts the unchecked products
        // before moving to the main scheduler.
        subscriptions += shoppingListManager.getChangesBuffered()
            .map { countAfterChange(it) }
            .observeOn(MainScheduler.get())
            .subscribeBy(
                { onCountChanged(it) },
                Logger::e
            )
    }

    // Orders invites by creation date, newest first
    class CreationDateComparator : Comparator<ShoppingListInvite> {
        /**
         * Arguments are swapped so later dates sort first. For example, o1 at 10:00 and o2 at
         * 12:00 give compareValues(12:00, 10:00) > 0, which places o2 before o1. A missing date is
         * replaced by NullTimestampComparable.
         */
        override fun compare(o1: ShoppingListInvite?, o2: ShoppingListInvite?): Int =
            compareValues(o2?.creationDateTimestamp ?: NullTimestampComparable(), o1?.creationDateTimestamp ?: NullTimestampComparable())
    }

    // Stands in for a missing creation date
    internal class NullTimestampComparable: Comparable<LocalDateTime> {
        /**
         * Reports equality with every LocalDateTime, so an invite without a date does not order
         * before or after the one it is compared with.
         */
        override fun compareTo(other: LocalDateTime) = compareNoTimestamp(other)

        private fun compareNoTimestamp(other: LocalDateTime): Int = 0
    }
}
