/*
 * Handles a user's choice of shop for the view it drives. confirmShop compares the card type saved
 * in user settings with the card type the shop supports. It then routes the view by card type,
 * clears progress, selects the shop or shows an error. selectShop stores the shop locally, except
 * that a logged-in user choosing a Belrenia card shop first sends the shop to the customer
 * repository through an Rx request. When the shop is stored, saved coupons are deleted in a
 * background coroutine.
 */
package de.calrorix.meinbudni.ui.shopselection

import coupon.store.AcardoLocalRepository
import app.analytics.AnalyticsManager
import schedulers.IoScheduler
import app.config.CardNumber
import app.config.UserSettings
import logging.Logger
import app.logging2.defaultExceptionHandler
import mainthread.MainScheduler
import app.tracking.AnalyticsSection
import app.tracking.MetaDataFactory
import app.tutorial.TutorialManager
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import de.calrorix.meinbudni.data.remote.BelreniaRepository
import de.calrorix.meinbudni.data.remote.CustomerRepository
import de.calrorix.meinbudni.model.common.remote.MyStore
import de.calrorix.meinbudni.model.shop.remote.BelreniaShop
import de.calrorix.meinbudni.model.tutorial.Tutorial
import de.calrorix.meinbudni.util.delegates.SettingsResetter
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import retrofit2.Response
import rx.Subscription
import rx.lang.kotlin.subscribeBy

open class ShopSelectionPresenter<T : ShopSelectionView>
@Inject constructor(private val userSettings: UserSettings,
                    private val belreniaRepository: BelreniaRepository,
                    private val acardoLocalRepository: AcardoLocalRepository,
                    private val nexloyRepository: CustomerRepository,
                    private val tutorialManager: TutorialManager,
                    private val logoutDelegate: SettingsResetter,
                    private val okHttpClient: OkHttpClient,
                    private val analytics: AnalyticsManager) : MvpBasePresenter<T>() {

    /**
     * Holds the pending store-change request. requestShop and detachView unsubscribe it, so only
     * the newest request can reach the view.
     */
    private var shopSubscription: Subscription? = null

    /**
     * Coupon deletion is launched in this scope so it runs off the main thread. Failures go to
     * defaultExceptionHandler.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default)

    private fun requestShop(shop: BelreniaShop) {
        view?.showEmptyState()

        // Cancels any earlier request so its response can't store an older shop after this newer
        // choice.
        shopSubscription?.unsubscribe()
        val myStoreRequestObservable = nexloyRepository.changeMyStore(MyStore(shop.id))
                .subscribeOn(IoScheduler.get())
                .observeOn(MainScheduler.get())
        shopSubscription = myStoreRequestObservable.subscribeBy(
                { response -> onShopResponse(shop, response) },
                { error -> onShopError(error) }
        )
    }

    private fun onShopResponse(shop: BelreniaShop, response: Response<*>) {
        // Only a successful HTTP response stores the shop. A non-2xx response leaves the stored
        // shop unchanged and puts the view in its busy state, the same as a transport error in
        // onShopError.
        if (response.isSuccessful) {
            belreniaRepository.updateCurrentShop(shop)
            // Coupons are deleted asynchronously, so the view update below doesn't wait for the
            // deletion.
            coroutineScope.launch(defaultExceptionHandler()) { acardoLocalRepository.deleteAllCoupons() }
            // Invalidate cached HTTP responses
            okHttpClient.cache?.evictAll()
            view?.showNoShops()
        } else {
            view?.showBusy()
        }
    }

    private fun onShopError(throwable: Throwable) {
        view?.showBusy()
        Logger.e(throwable)
    }

    /**
     * BelreniaCard wins when a shop supports both card types.
     */
    private fun resolveCardType(shop: BelreniaShop): CardNumber {
        return when {
            shop.hasBelreniaCard -> CardNumber.BelreniaCard()
            shop.hasDeutschlandCard -> CardNumber.DeutschlandCard()
            else -> CardNumber.NoCard
        }
    }

    fun confirmShop(shop: BelreniaShop, confirmed: Boolean = false) {
        val activeCardNumber = userSettings.cardNumber
        val newActiveCardNumber = resolveCardType(shop)

        // Branch order matters. Example: a user with a stored DeutschlandCard number who picks a
        // Belrenia card shop takes the first branch and gets onShopSelected, and the shop isn't
        // stored. The same user picking a Deutschland card shop with confirmed false falls through
        // to showShopError.
        when {
            activeCardNumber.hasNumber() && activeCardNumber::class != newActiveCardNumber::class ->
                navigateByCardType(newActiveCardNumber, shop)
            // Partner BelreniaCards keep their shop unchanged; only the progress indicator is
            // cleared.
            activeCardNumber.hasNumber() && (activeCardNumber as? CardNumber.BelreniaCard)?.isPartnerCard == true -> view?.hideProgress()
            confirmed -> selectShop(shop)
            else -> view?.showShopError(shop)
        }
    }

    private fun navigateByCardType(cardType: CardNumber, shop: BelreniaShop) {
        // Routes by the shop's card type, not by the user's stored one. NoCard shops only get
        // highlighted.
        when (cardType) {
            is CardNumber.DeutschlandCard -> view?.showShopDetails(shop)
            is CardNumber.BelreniaCard -> view?.onShopSelected(shop)
            else -> view?.highlightShop(shop)
        }
    }

    override fun detachView(retainInstance: Boolean) {
        // The request is cancelled before the base class detaches the view, so no late callback
        // arrives afterwards.
        shopSubscription?.unsubscribe()
        shopSubscription = null
        super.detachView(retainInstance)
    }

    fun selectShop(shop: BelreniaShop) {
        //If new card number differs from current, retry step (which resets the current logged in state)
        val activeCardNumber = userSettings.cardNumber
        val newActiveCardNumber = resolveCardType(shop)
        // This is the same type-change test as in confirmShop. Here the reset through
        // logoutDelegate happens before the shop is stored, and the method then goes on with the
        // selection.
        if (activeCardNumber.hasNumber() && activeCardNumber::class != newActiveCardNumber::class) {
            logoutDelegate.reset()
            view?.onRetryClicked()
        }

        val previousLegacy = userSettings.shopId
        // The shop id is read before any update below, so the comparison with 101 uses the value
        // from before this selection.
        val wasFirstShopSelection = previousLegacy == 101

        // DeutschlandCard and NoCard shops take the else branch and are always stored locally
        // without a server call.
        when (newActiveCardNumber) {
            is CardNumber.BelreniaCard -> when {
                // Logged-in BelreniaCard users must confirm the store with the server first; everyone
                // else stores the shop locally at once.
                nexloyRepository.isLoggedIn -> requestShop(shop)
                else -> {
                    belreniaRepository.updateCurrentShop(shop)
                    coroutineScope.launch(defaultExceptionHandler()) { acardoLocalRepository.deleteAllCoupons() }
                    view?.showNoShops()
                }
            }
            else -> {
                belreniaRepository.updateCurrentShop(shop)
                coroutineScope.launch(defaultExceptionHandler()) { acardoLocalRepository.deleteAllCoupons() }
                view?.showNoShops()
            }
        }

        // Analytics for the first selection are sent right away, even when the server request is
        // still pending.
        if (wasFirstShopSelection) {
            analytics.trackEvent(AnalyticsSection.FIRST_SHOP_SELECTED)
            analytics.trackMetaData(MetaDataFactory.create())
        }

        // Runs for every selection, including one whose server request hasn't finished yet.
        tutorialManager.onTypeChanged(Tutorial.Type.YOUR_SHOP)
    }
}
