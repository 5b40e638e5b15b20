/*
 * Loads one shop for a detail screen, chooses whether it is the user's selected shop, and builds
 * the dial, email and navigation intents the view starts. The shop comes either by id or by
 * matching a navigation path against every shop. The load runs on the IO scheduler and the result
 * is delivered on the main thread. Every subscription goes into one composite, which is filled
 * while a view is attached and cleared on detach, so attachView must come before loadShop.
 */
package de.calrorix.meinbudni.ui.shop

import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import coupon.store.AcardoLocalRepository
import app.analytics.AnalyticsManager
import mainthread.MainScheduler
import app.config.ServiceUrls
import app.config.UserSettings
import app.deeplink.AuthTokens
import app.deeplink.DeepLinkRouter
import app.deeplink.MapLocationUtils
import logging.Logger
import schedulers.IoScheduler
import app.tutorial.TutorialManager
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.data.remote.CustomerRepository
import de.calrorix.meinbudni.data.remote.BelreniaRepository
import de.calrorix.meinbudni.model.shop.remote.BelreniaShop
import de.calrorix.meinbudni.ui.shopselection.ShopSelectionPresenter
import de.calrorix.meinbudni.util.delegates.SettingsResetter
import javax.inject.Inject
import okhttp3.OkHttpClient
import rx.lang.kotlin.addTo
import rx.lang.kotlin.subscribeBy
import rx.subscriptions.CompositeSubscription

class ShopDetailPresenter @Inject
constructor(
    private val configSettings: ServiceUrls,
    private val userSettings: UserSettings,
    private val belreniaRepository: BelreniaRepository,
    private val nexloyRepository: CustomerRepository,
    acardoLocalRepository: AcardoLocalRepository,
    tutorialManager: TutorialManager,
    logoutDelegate: SettingsResetter,
    private val resources: Resources,
    okHttpClient: OkHttpClient,
    analytics: AnalyticsManager
) : ShopSelectionPresenter<ShopDetailView>(userSettings, belreniaRepository, acardoLocalRepository, nexloyRepository, tutorialManager, logoutDelegate, okHttpClient, analytics) {

    // Holds the login redirect and any shop loads; clear() unsubscribes them but keeps the
    // composite usable for the next attach.
    private val disposables = CompositeSubscription()

    // Thrown inside the map step of loadShop, so it reaches the error callback there instead of
    // crashing.
    private class ShopNotFoundException internal constructor(message: String) : RuntimeException(message)

    override fun detachView(keepState: Boolean) {
        // Clearing before the superclass detaches stops results from being delivered to a view
        // that is going away.
        disposables.clear()
        super.detachView(keepState)
    }

    override fun attachView(view: ShopDetailView) {
        super.attachView(view)
        // Added again on every attach, which balances the clear in detachView.
        disposables.add(AuthTokens.redirectToLoginOnResponse(nexloyRepository, getView()))
    }

    fun createDialIntent(): Intent {
        val dialIntent = Intent(Intent.ACTION_DIAL)
        dialIntent.setData(Uri.parse("tel:" + configSettings.serviceHotline))
        return dialIntent
    }

    fun createEmailIntent(belreniaShop: BelreniaShop): Intent {
        val intent = Intent(Intent.ACTION_SEND)
        intent.setType("message/rfc822")
        intent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.shop_email_subject) + " " + belreniaShop.displayName)
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf<String>(configSettings.serviceEmail))
        return intent
    }

    fun createNavigationIntent(belreniaShop: BelreniaShop): Intent? {
        // Returns null when MapLocationUtils cannot build an intent, so callers must check before
        // starting it.
        return with(MapLocationUtils) { belreniaShop.navigationIntent() }
    }

    fun loadShop(shopIdentifier: ShopReference) {
        view?.showDetailLoading()
        // load by id if known, otherwise search all shops for the navigation path
        val shopSingle = if (shopIdentifier.shopId != null) {
            // When shopId is set, shopAddress is ignored.
            belreniaRepository.getShop(shopIdentifier.shopId)
        } else {
            val navigationPath = shopIdentifier.shopAddress
            belreniaRepository
                    .fetchAllShops()
                    .toSingle()
                    .map({ belreniaShops -> findShopByPath(navigationPath, belreniaShops) })
        }
        shopSingle
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribeBy(
                        { shop ->
                            addDefaultEmail(shop)
                            // The flag is true only when this shop's id equals the stored selected
                            // shop id.
                            view?.showShopDetail(shop, shop.id == userSettings.selectedShopId)
                        },
                        { error ->
                            view?.hideDetailLoading()
                            Logger.logError(error)
                        }
                )
                .addTo(disposables)
    }

    private fun findShopByPath(shopName: String?, shops: List<BelreniaShop>): BelreniaShop {
        for (shop in shops) {
            // The first match in list order wins, so duplicate paths resolve to the earlier shop.
            if (DeepLinkRouter.matchesLastPathSegment(shop.navigationPath, shopName)) {
                return shop
            }
        }

        throw ShopNotFoundException(String.format("Shop '%s' not found", shopName))
    }

    private fun addDefaultEmail(shop: BelreniaShop) {
        val email: CharSequence? = shop.email
        // Only an empty, non-null email is replaced by the service email; a null email is left as
        // it is.
        if (email != null && email.length == 0) {
            shop.email = configSettings.serviceEmail
        }
    }
}
