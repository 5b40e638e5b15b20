/*
 * Performs the shopping-list REST calls, each with an auth header built from the current user.
 * Loading lists, refreshing participants and inviting a user recover from a first 404 in the same
 * way: they upload the caller's initial items with postList, then retry the request once. The
 * retry helpers pair each error from retryWhen with its index. retryOnNotFound then decides, from
 * the error and its index, whether to upload and resubscribe or to pass the error on.
 */
package de.calrorix.meinbudni.data.remote

import app.auth.AuthHeaderFactory
import app.config.ServiceUrls
import app.config.UserSettings
import de.calrorix.meinbudni.data.remote.rest.ShoppingListApi
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListAcceptInvite
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListDecline
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListEntry
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListFetchContainer
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListInvitesWrapper
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListsParticipantsInfoWrapper
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListInvitee
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListItem
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListLeavePostBody
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListWrapper
import retrofit2.HttpException
import rx.Completable
import rx.Observable
import rx.Single
import rx.functions.Func1

class ShoppingListRepository(private val api: ShoppingListApi,
                             private val configSettings: ServiceUrls,
                             private val userSettings: UserSettings) {


    /**
     * A getter rather than a stored value, so each request uses the user stored at the time of the
     * call.
     */
    private val authHeader: String
        get() = AuthHeaderFactory.create(userSettings.getUser()).toHeaderString()


    fun addItem(entry: ShoppingListEntry<*>): Completable {
        return api.addItem(configSettings.shoppingListItemsUrl,
                authHeader,
                ShoppingListItem(entry))
    }

    /**
     * Sends the id as a decline body through the API's cancelInvite call on the invites URL.
     */
    fun declineItem(anInt: Int): Completable {
        return api.cancelInvite(configSettings.shoppingListInvitesUrl,
                authHeader,
                ShoppingListDecline(anInt))
    }

    /**
     * On a first 404, initItems is uploaded and the fetch repeats once; any other error, or a
     * second failure, reaches the subscriber.
     */
    fun loadItems(initItems: Single<List<ShoppingListEntry<*>>>): Single<ShoppingListFetchContainer> {
        return api.getShoppingLists(configSettings.shoppingListUrl,
                    authHeader)
                .compose<ShoppingListFetchContainer>(singleRetryTransformer(1, retryOnNotFound(initItems)))
    }

    fun refreshItems(initItems: Single<List<ShoppingListEntry<*>>>): Single<ShoppingListsParticipantsInfoWrapper> {
        return api.getParticipants(configSettings.shoppingListParticipantsUrl,
                    authHeader)
                .compose<ShoppingListsParticipantsInfoWrapper>(singleRetryTransformer(1, retryOnNotFound(initItems)))
    }

    /**
     * Fetches invites without any 404 recovery.
     */
    fun observeItems(): Single<ShoppingListInvitesWrapper> {
        return api.getInvites(configSettings.shoppingListInvitesUrl,
                authHeader)
    }

    fun acceptInvite(anInt: Int, autoHandle: Boolean): Completable {
        return api.acceptInvite(configSettings.shoppingListInviteAcceptUrl,
                authHeader,
                ShoppingListAcceptInvite(anInt, autoHandle))
    }

    fun declineInvite(anInt: Int): Completable {
        return api.declineInvite(configSettings.shoppingListInviteDeclineUrl,
                authHeader,
                ShoppingListDecline(anInt))
    }

    fun inviteUser(id: Int, initItems: Single<List<ShoppingListEntry<*>>>): Completable {
        // Uses the Completable variant of the same single-retry-on-404 recovery as loadItems.
        return api.inviteUser(configSettings.getInviteUrl,
                authHeader,
                ShoppingListInvitee(id))
                .compose(retryCompletableTransformer(1, retryOnNotFound(initItems)))
    }

    fun leaveList(autoHandle: Boolean): Completable {
        return api.leaveShoppingList(configSettings.shoppingListLeaveUrl,
                authHeader,
                ShoppingListLeavePostBody(autoHandle))
    }

    /**
     * Sends the entry through the API's removeItem call on the items URL.
     */
    fun updateItem(entry: ShoppingListEntry<*>): Completable {
        return api.removeItem(configSettings.shoppingListItemsUrl,
                authHeader,
                ShoppingListItem(entry))
    }

    /**
     * Called only from retryOnNotFound to upload the full local list.
     */
    private fun postList(list: List<ShoppingListEntry<*>>): Completable {
        return api.updateShoppingList(configSettings.shoppingListUrl,
                authHeader,
                ShoppingListWrapper(list))
    }


    private fun retryCompletableTransformer(maxRetry: Int,
                                            checkFun: Func1<Pair<Throwable, Int>, Observable<*>>): Completable.Transformer {

        return Completable.Transformer { notifications ->
            notifications.retryWhen(retrySingle(maxRetry, checkFun))
        }
    }

    private fun retrySingle(maxRetry: Int,
                            checkFun: Func1<Pair<Throwable, Int>, Observable<*>>): (Observable<out Throwable>) -> Observable<*> {
        // With maxRetry 1, the range yields 0 and 1. The first error becomes (e, 0), and checkFun
        // may upload and resubscribe. The second error becomes (e, 1), which checkFun turns back
        // into an error.
        return { error ->
            error.zipWith(Observable.range(0, maxRetry + 1)) { throwable, errorCount -> Pair<Throwable, Int>(throwable, errorCount) }
                    .flatMap(checkFun)
        }
    }

    private fun <T> singleRetryTransformer(maxRetry: Int,
                                           checkFun: Func1<Pair<Throwable, Int>, Observable<*>>): Single.Transformer<T, T> {

        return Single.Transformer<T, T> { notifications ->
            notifications.retryWhen(retryObservableSingle(maxRetry, checkFun))
        }
    }

    private fun retryObservableSingle(maxRetry: Int,
                                      checkFun: Func1<Pair<Throwable, Int>, Observable<*>>): Func1<Observable<out Throwable>, Observable<*>> {

        // Same pairing as retrySingle, wrapped as a Func1 for Single.retryWhen.
        return Func1 { error ->
            error.zipWith(Observable.range(0, maxRetry + 1)) { throwable, errorCount -> Pair<Throwable, Int>(throwable, errorCount) }
                    .flatMap(checkFun)
        }
    }

    private fun retryOnNotFound(itemObservable: Single<List<ShoppingListEntry<*>>>): Func1<Pair<Throwable, Int>, Observable<*>> {
        return Func1 { errorAndCount: Pair<Throwable, Int> ->
            val throwable = errorAndCount.first
            val count = errorAndCount.second
            // on a first 404, upload the initial list and retry a single time
            if (count < 1 && throwable is HttpException && throwable.code() == 404) {
                // Waits for the initial items, posts them, and only then emits a value; retryWhen
                // takes that value as the signal to resubscribe. If the upload fails, its error
                // ends the chain.
                itemObservable.flatMapCompletable {
                    postList(it)
                }.andThen(Observable.just(count))
            } else Observable.error<Throwable>(throwable)
        }
    }


    companion object
}
