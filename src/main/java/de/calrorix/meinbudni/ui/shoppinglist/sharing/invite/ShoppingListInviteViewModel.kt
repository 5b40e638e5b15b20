/*
 * Works out whether the current shopping list is already shared, and exposes the answer as
 * ShoppingListShareInviteReceiveState through LiveData. loadParticipants runs syncLocalItems on
 * the IO scheduler, maps its result to a boolean and delivers it on the main scheduler.
 * Subscriptions are collected so that onCleared can cancel pending work.
 */
package de.calrorix.meinbudni.ui.shoppinglist.sharing.invite

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import schedulers.IoScheduler
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager
import javax.inject.Inject
import logging.Logger
import mainthread.MainScheduler
import rx.lang.kotlin.addTo
import rx.lang.kotlin.subscribeBy
import rx.subscriptions.CompositeSubscription

class ShoppingListInviteViewModel @Inject constructor(private val shoppingListManager: ShoppingListManager) : ViewModel() {
    private val stateLiveData = MutableLiveData<ShoppingListShareInviteReceiveState>()
    private val subscriptions = CompositeSubscription()

    val state: MutableLiveData<ShoppingListShareInviteReceiveState>
        get() = stateLiveData

    fun loadParticipants() {
        // A null participant list, a missing first entry or missing subscriptions count as 0
        // members; 1 member gives false and 3 give true.
        shoppingListManager.syncLocalItems().map { wrapper ->
            val members = wrapper.shoppingListParticipantsInfo?.firstOrNull()?.subscriptions
            ((members?.size ?: 0) > 1)
        }.onErrorReturn {
            // A failed sync becomes false, so onSuccess still posts a state and the plain info
            // text is shown.
            false
        }.subscribeOn(IoScheduler.get())
            .observeOn(MainScheduler.get())
            .subscribeBy (
                onSuccess = {
                    stateLiveData.postValue(ShoppingListShareInviteReceiveState(it))
                },
                onError = {
                    Logger.error(it)
                }
            ).addTo(subscriptions)
    }

    override fun onCleared() {
        // Unsubscribes any load still running, so no value is posted once the model is gone.
        subscriptions.clear()
        super.onCleared()
    }
}
