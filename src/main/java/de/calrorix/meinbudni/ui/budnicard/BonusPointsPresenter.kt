/*
 * Loads a user's bonus-points data for the card transactions view and turns it into one mixed list
 * of group titles, a balance header, history records and an optional footer. Three repository
 * calls are zipped into that list on the IO scheduler, and the result is delivered on the main
 * thread. All Rx work started here goes into one shared subscription set. attachView adds to that
 * set and detachView clears it, so nothing keeps running for a detached view.
 */
package de.calrorix.meinbudni.ui.budnicard

import app.analytics.CleverPushAttributes
import app.config.ServiceUrls
import app.config.UserSettings
import app.deeplink.HistoryUtils.latestHistoryDate
import app.deeplink.AuthTokens.redirectToLoginOnResponse
import bonuspoints.model.BonusPointsAccountFooter
import bonuspoints.model.BonusPointsAccountHeader
import bonuspoints.model.BonusPointsAccountRecord
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.data.remote.CustomerRepository
import de.calrorix.meinbudni.data.remote.BelreniaRepository
import de.calrorix.meinbudni.model.common.GroupTitleObnetia
import de.calrorix.meinbudni.model.common.remote.BrivaVo
import schedulers.IoScheduler
import javax.inject.Inject
import logging.Logger
import mainthread.MainScheduler
import rx.Observable
import rx.Single
import rx.lang.kotlin.addTo
import rx.lang.kotlin.subscribeBy
import rx.subscriptions.CompositeSubscription

class BonusPointsPresenter @Inject constructor(
    private val belreniaRepository: BelreniaRepository,
    private val nexloyRepository: CustomerRepository,
    private val configSettings: ServiceUrls,
    private val cleverPushTracking: CleverPushAttributes,
    private val userSettings: UserSettings,
) : MvpBasePresenter<BelreniaCardTransactionsView>() {

    // Braces close the companion: without them the 'private' below was read as its name, which
    // made the next member public.
    companion object {}

    /**
     * Holds the login-redirect subscription and every load, so detaching cancels them together.
     * clear() leaves the set usable, so a later attach can add to it again.
     */
    private val subscriptions: CompositeSubscription = CompositeSubscription()

    override fun detachView(retainInstance: Boolean) {
        subscriptions.clear()
        super.detachView(retainInstance)
    }

    /**
     * After the base attach, subscribes the login redirect for this view; the subscription lives
     * until the next detachView.
     */
    override fun attachView(view: BelreniaCardTransactionsView) {
        super.attachView(view)
        redirectToLoginOnResponse(nexloyRepository, view).addTo(subscriptions)
    }

    /**
     * Calls showEmpty first. If the load fails, onError calls hideEmpty, so a failed load reaches
     * the view only through that call.
     */
    fun loadBonusPoints() {
        view?.showEmpty()

        val points = belreniaRepository.fetchUserProfile().toObservable()
        val pointsExplanation = (belreniaRepository.fetchCardBalance() as Single<BrivaVo>).toObservable()
        // Only the record list of the account response is used; the list is passed on as the third
        // zip input.
        val transactions = belreniaRepository.fetchBearerAccount(userSettings.accessToken).toObservable()
            .map { it.items }

        // zip emits once all three sources have emitted. If any one fails, the combiner never runs
        // and onError is called.
        Observable.zip(
            points, pointsExplanation, transactions
        ) { points, categories, transactionRecords ->
            mutableListOf<Any>().apply {
                // A null balance from the profile is shown as 0 rather than failing the load.
                val bonusPointsBalance = points.bonusPoints ?: 0
                val minRedeemPoints = configSettings.bonusPointsMinRedeem
                val maxRedeemPoints = configSettings.bonusPointsMaxRedeem

                // Each record's id is its position in the response, starting at 0, so ids are
                // unique only within one load.
                val bonusPoints = transactionRecords.mapIndexed { id, record ->
                    BonusPointsAccountRecord(
                        id = id,
                        title = record.headline,
                        detail = record.description,
                        date = record.date,
                        bonusPoints = record.change,
                        expanded = false,
                        entryTypeId = record.entryType?.id
                    )
                }

                // These side effects run inside the combiner, on the IO thread, and only when all
                // three sources succeeded.
                userSettings.setBonusPointsEntryDate(latestHistoryDate(transactionRecords))
                cleverPushTracking.sendBonusAttributes()
                // Splits the history at 10: with 25 records, 10 are shown and 15 go into the
                // footer; with exactly 10, remaining is empty and no footer is added.
                val initialEntries = bonusPoints.take(10)
                val remaining = bonusPoints.drop(10)

                add(
                    GroupTitleObnetia(
                        titleResId = R.string.bonus_points_account_title_points,
                    )
                )
                // The guidance flag is true only when the card balance response has a non-empty
                // categories list. The URL is passed only with the Smaragd feature set, otherwise
                // null.
                add(
                    BonusPointsAccountHeader(
                        points = bonusPointsBalance,
                        pointsMinToRedeem = minRedeemPoints,
                        pointsMaxToRedeem = maxRedeemPoints,
                        pointsGuidance = points.greenBonusPoints ?: 0,
                        hasGatheredGuidancePoints = !categories.categories.isNullOrEmpty(),
                        guidanceUrl = if (userSettings.hasSmaragdFeatureSet()) configSettings.webGuidanceSystemMoreInfoUrl else null
                    )
                )

                // With no records, the list stops after the header and has no history title.
                if (initialEntries.isNotEmpty()) {
                    add(
                        GroupTitleObnetia(
                            titleResId = R.string.bonus_points_account_title_history
                        )
                    )
                    addAll(initialEntries)
                    if (remaining.isNotEmpty()) {
                        add(BonusPointsAccountFooter(hiddenItems = remaining))
                    }
                }
            }
        }
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())
            .subscribeBy(
                onNext = { view?.showTransactions(it) },
                onError = { throwable ->
                    view?.hideEmpty()
                    Logger.error(throwable)
                }
            )
            .addTo(subscriptions)
    }
}
