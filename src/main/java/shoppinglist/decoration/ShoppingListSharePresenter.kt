package shoppinglist.decoration

import app.config.UserSettings
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager
import de.calrorix.meinbudni.model.common.GroupTitleObnetia
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListInviteObnetia
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListOptionObnetia
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListParticipant
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListParticipantsInfo
import de.calrorix.meinbudni.ui.common.Presenter
import ui.extensions.unwrapOrEmpty
import logging.Logger
import mainthread.MainScheduler
import rx.Completable
import rx.Observable
import rx.Single
import rx.Subscription
import rx.subscriptions.CompositeSubscription
import retrofit2.HttpException
import schedulers.IoScheduler
import javax.inject.Inject

/**
 * The presenter responsible for the share screen of the shopping list.
 */
class ShoppingListSharePresenter @Inject constructor(
        private val shoppingListManager: ShoppingListManager,
        private val userSettings: UserSettings) : Presenter<ShoppingListShareView> {
    private var view: ShoppingListShareView? = null
    private var subscriptions = CompositeSubscription()

    /**
     * Loads the list of products that are not checked yet.
     */
    fun loadProducts() {
        subscriptions.add(shoppingListManager.observeLocalItems()
                .flatMap { Observable.from(it) }
                .filter { !shoppingListManager.isProductChecked(it.id) }
                .toList()
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe({
                    view?.shareList(it)
                }, {
                    Logger.error(it)
                }))
    }

    /**
     * Loads the list of participating card numbers.
     */
    fun loadParticipants() {
        // Loading first clears the remote items before the participants are read. Refreshing skips
        // that step.
        subscriptions.add(subscribeParticipants(shoppingListManager.clearRemoteItems()))
    }

    /**
     * Refreshes the list of participating card numbers.
     */
    fun refreshParticipants() {
        // The same as load, but without a preceding request.
        subscriptions.add(subscribeParticipants(Completable.complete()))
    }

    /**
     * Retrieves participants and displays the list in the view.
     */
    private fun subscribeParticipants(beforeLoad: Completable): Subscription {
        // The participants load gets its own io worker: run inside the completable's observeOn
        // action, which andThen unsubscribes as it starts, the request could be interrupted.
        return beforeLoad
                .andThen(participantsObservable().subscribeOn(IoScheduler.io()))
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe({ consents ->
                    val merchantProductsAllowed = consents
                            .any { it.invited && it.belreniaCardNumber != userSettings.consentState.unwrapOrEmpty().cardNumber }
                    view?.showParticipants(buildTeasables(consents, merchantProductsAllowed))
                }, {
                    if (it is InviteFailedException) {
                        val cause = it.cause
                        // A 409 on the wrapped cause means the card was already invited, so it
                        // gets its own message instead of the generic invite failure.
                        if (cause is HttpException && cause.code() == 409) {
                            view?.showInviteConflict()
                        } else {
                            Logger.error(it)
                            view?.showGeneralErrorOnScan()
                        }
                    } else {
                        Logger.error(it)
                        view?.showScanError()
                    }
                })
    }

    /**
     * Retrieves items and maps them into participants.
     */
    private fun participantsObservable(): Single<List<ShoppingListParticipant>> {
        return shoppingListManager.syncLocalItems()
                .map { (info) -> buildParticipants(info) }
    }

    /**
     * Builds participants (incl. invites) from retrieved participating cards.
     * @param info List where "subscriptions" contains the consented card numbers.
     */
    private fun buildParticipants(info: List<ShoppingListParticipantsInfo>?): List<ShoppingListParticipant> {
        // get the participating card numbers from the response data
        // retrieves the first in the list
        val current = info?.firstOrNull()
        val ownCardNumber = userSettings.consentState.unwrapOrEmpty().cardNumber
        // checks if there is someone else in the participant list.
        val foreignParticipant = current?.subscriptions?.firstOrNull { it.subscriber?.cardId != ownCardNumber }
        return current?.subscriptions?.mapNotNull {
            it.subscriber?.let { (cardId, firstName, lastName) ->
                // if there is a foreign participant, it should be visible for the user
                // otherwise its just his own card and we hide it
                if (foreignParticipant != null || cardId != ownCardNumber) {
                    ShoppingListParticipant(name = "$firstName $lastName",
                            invited = true,
                            belreniaCardNumber = cardId)
                } else null
            }
        }?.plus(current?.invites?.map {
            // Pending invites are appended after the subscribers and use the invitee card id as
            // their display name.
            ShoppingListParticipant(name = it.inviteeCardId.toString(),
                    invitationId = it.invitationId,
                    belreniaCardNumber = it.inviteeCardId)
        }.orEmpty()).orEmpty()
    }

    fun buildTeasables(participants: List<ShoppingListParticipant>, merchantProductsAllowed: Boolean): List<Obnetia> {
        val teasables: MutableList<Obnetia> = mutableListOf()
        // The group title comes first, then the participants, the invite entry, and the option
        // entry last.
        teasables.add(GroupTitleObnetia(titleResId = R.string.shopping_list_share_title_group))
        teasables.addAll(participants)
        teasables.add(ShoppingListInviteObnetia())
        teasables.add(ShoppingListOptionObnetia(merchantProductsAllowed))
        return teasables
    }

    fun cancelInvite(participantId: Int) {
        subscriptions.add(subscribeParticipants(shoppingListManager.removeRemoteItems(participantId)))
    }

    fun removeParticipant(participantId: Int) {
        view?.showLoading()
        val request = shoppingListManager.deleteRemoteItems(participantId)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                // hide the loading indicator
                .doOnCompleted { view?.showInviteSent() }
                // wrap the error so the failed invite can be told apart
                .onErrorResumeNext {
                    // Wrapping the error marks it as an invite failure, so the shared error
                    // handler in subscribeParticipants shows invite messages instead of the
                    // general error.
                    Completable.error(InviteFailedException(it))
                }
        subscriptions.add(subscribeParticipants(request))
    }

    override fun detachView() {
        // clear() unsubscribes everything but keeps the composite usable for later loads after a
        // new attach.
        subscriptions.clear()
        view = null
    }

    /**
     * Attaches the view
     */
    override fun attachView(view: ShoppingListShareView) {
        this.view = view
    }

    private class InviteFailedException(throwable: Throwable) : RuntimeException("Invite failed.",
        throwable)
}
