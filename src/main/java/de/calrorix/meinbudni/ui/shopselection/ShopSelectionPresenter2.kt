/*
 * Adds a nearby-shop lookup to ShopSelectionPresenter. It fetches shops near a location or zip
 * code on the IO scheduler and passes the first result to the view's showShopOnMap on the main
 * thread. Subscriptions are kept in a composite that is cleared in detachView.
 */
package de.calrorix.meinbudni.ui.shopselection

import android.location.Location
import app.analytics.AnalyticsManager
import app.config.UserSettings
import app.tutorial.TutorialManager
import com.google.android.gms.maps.model.LatLng
import de.calrorix.meinbudni.data.remote.BelreniaRepository
import de.calrorix.meinbudni.data.remote.CustomerRepository
import de.calrorix.meinbudni.util.delegates.SettingsResetter
import javax.inject.Inject
import okhttp3.OkHttpClient
import rx.Observable
import de.calrorix.meinbudni.model.shop.remote.BelreniaShop
import rx.lang.kotlin.addTo
import rx.subscriptions.CompositeSubscription
import coupon.store.AcardoLocalRepository
import mainthread.MainScheduler
import schedulers.IoScheduler
import logging.Logger

class ShopSelectionPresenter2 @Inject constructor(private val belreniaRepository: BelreniaRepository,
                                                  userSettings: UserSettings,
                                                  nexloyRepository: CustomerRepository,
                                                  acardoLocalRepository: AcardoLocalRepository,
                                                  tutorialManager: TutorialManager,
                                                  logoutDelegate: SettingsResetter,
                                                  okHttpClient: OkHttpClient,
                                                  analytics: AnalyticsManager) :
    ShopSelectionPresenter<ShopSelectionMapView>(userSettings,
    belreniaRepository,
    acardoLocalRepository,
    nexloyRepository,
    tutorialManager,
    logoutDelegate,
    okHttpClient,
    analytics) {
    /**
     * clear() unsubscribes current work but leaves the composite usable for later loadNearbyShops
     * calls.
     */
    private val subscriptions = CompositeSubscription()

    override fun detachView(retainInstance: Boolean) {
        super.detachView(retainInstance)
        subscriptions.clear()
    }

    /**
     * Either argument may be null; a location is turned into a LatLng before the repository call.
     */
    fun loadNearbyShops(location: Location?, zipCode: String?) {
        @Suppress("UNCHECKED_CAST")
        (belreniaRepository.fetchShopsNear(location?.let { LatLng(it.latitude, it.longitude) }, zipCode) as Observable<List<BelreniaShop>>)
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())
            .map { it.first() }
            .subscribe({
                // view is null after detach, so a late result is dropped.
                view?.showShopOnMap(it)
            }, { Logger.error(it) })
            .addTo(subscriptions)
    }

}
