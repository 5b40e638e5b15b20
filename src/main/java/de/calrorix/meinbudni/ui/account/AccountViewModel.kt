/*
 * Produces the account screen's state. refresh picks the content from the card type in user
 * settings. DeutschlandCard gets a single external web link right away, BelreniaCard starts a
 * customer fetch on the IO scheduler, and any other value leaves state unchanged. A fetch emits
 * LoadingState, then either a four-entry Success or ErrorState. Only one subscription is held, so
 * a new load cancels the previous one and onCleared releases it.
 */
package de.calrorix.meinbudni.ui.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsManager
import app.config.CardNumber
import app.config.ServiceUrls
import app.config.UserSettings
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.data.remote.CustomerRepository
import de.calrorix.meinbudni.model.common.GroupTitleSmallObnetia
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.util.delegates.SettingsResetter
import javax.inject.Inject
import retrofit2.HttpException
import rx.Subscription
import rx.lang.kotlin.subscribeBy
import logging.Logger
import schedulers.IoScheduler
import mainthread.MainScheduler
import listitems.NavigationItem

class AccountViewModel @Inject constructor(
    private val nexloyRepository: CustomerRepository,
    private val logoutDelegate: SettingsResetter,
    private val userSettings: UserSettings,
    private val configSettings: ServiceUrls,
    val analytics: AnalyticsManager
) : ViewModel() {

    /**
     * Holds the latest customer fetch. It is replaced on each loadAccount call.
     */
    private var subscription: Subscription? = null
    val state = MutableLiveData<AccountState>()

    private fun loadAccount() {
        state.value = AccountState.LoadingState

        // Cancelling the earlier request keeps a late response from overwriting the state of a
        // newer load.
        subscription?.unsubscribe()
        subscription = nexloyRepository.fetchCustomer()
            .map { response ->
                if (response.isSuccessful) {
                    // A successful response with an empty body is also treated as a failure and
                    // ends in ErrorState.
                    return@map response.body() ?: throw HttpException(response)
                } else {
                    throw HttpException(response)
                }
            }
            .map { customer ->
                val items = ArrayList<Any>().apply {
                    add(GroupTitleSmallObnetia(titleResId = R.string.account_yourdata_title))
                    add(customer)
                    add(GroupTitleSmallObnetia(titleResId = R.string.account_password_title))
                    add(Navigation(R.string.account_password_change, null, Navigation.NavigationType.CHANGE_PASSWORD))
                }
                items
            }
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())
            .subscribeBy(
                onNext = {
                    state.value = AccountState.Success(it)
                },
                onError = {
                    Logger.error(it)
                    state.value = AccountState.ErrorState
                }
            )
    }

    private fun loadExternalLinks() {
        // No LoadingState is set here; Success is posted at once, holding a single link built from
        // registerUrl.
        val items = listOf(NavigationItem(Navigation(url = configSettings.registerUrl, type = Navigation.NavigationType.EXTERNAL_WEB_LINK)))
        state.value = AccountState.Success(items)
    }

    fun refresh() {
        // For any other card type, state keeps its previous value. So a first refresh with such a
        // card emits nothing to observers.
        when (userSettings.cardNumber) {
            is CardNumber.DeutschlandCard -> loadExternalLinks()
            is CardNumber.BelreniaCard -> loadAccount()
            else -> Unit
        }
    }

    fun logout() {
        logoutDelegate.reset()
    }

    /**
     * Unsubscribing stops an in-flight fetch from writing into state after the view model is
     * cleared.
     */
    override fun onCleared() {
        subscription?.unsubscribe()
        subscription = null
        super.onCleared()
    }
}
