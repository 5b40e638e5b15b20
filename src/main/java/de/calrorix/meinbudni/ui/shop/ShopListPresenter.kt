/*
 * Loads all shops, filters and distance-sorts them, and turns them into a list with group headers
 * for ShopListView. The work runs on the IO scheduler and results arrive on the main thread. Each
 * load's subscription is kept in one CompositeSubscription that detachView clears.
 */
package de.calrorix.meinbudni.ui.shop

import android.content.res.Resources
import com.google.android.gms.maps.model.LatLng
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import app.config.UserSettings
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.data.remote.BelreniaRepository
import de.calrorix.meinbudni.model.common.Filter
import de.calrorix.meinbudni.model.common.GroupTitleSmallObnetia
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.shop.MyBelreniaShop
import de.calrorix.meinbudni.model.shop.remote.BelreniaShop
import javax.inject.Inject
import rx.Observable
import rx.lang.kotlin.addTo
import rx.lang.kotlin.subscribeBy
import rx.subscriptions.CompositeSubscription
import app.shops.DistanceSorter
import app.shops.ShopFilter
import logging.Logger
import mainthread.MainScheduler
import schedulers.IoScheduler

class ShopListPresenter @Inject constructor(
        private val belreniaRepository: BelreniaRepository,
        private val userSettings: UserSettings,
        private val resources: Resources
) : MvpBasePresenter<ShopListView>(){

    private val subscriptions = CompositeSubscription()

    companion object

    private fun fetchShops(latLng: LatLng?, filters: ArrayList<Filter>?): Observable<List<Obnetia>> {
        // The user's saved shop moves to the top under its own header, the rest keep sorted order.
        // Example: sorted [A, B, C] with B saved gives [my header, MyBelreniaShop(B), A, C], then
        // the more-shops header at index 2: [my header, MyBelreniaShop(B), more header, A, C]. An
        // empty input stays empty.
        val buildShopList: (List<BelreniaShop>) -> List<Obnetia> = { belreniaShops ->
            val userShopId = userSettings.getUserBelreniaShopId()
            val result = ArrayList<Obnetia>()
            var userShopAdded = false
            belreniaShops.forEach { shop ->
                if (shop.id == userShopId){
                    result.add(0, GroupTitleSmallObnetia(resources.getString(R.string.shop_title_my_belrenia)))
                    userShopAdded = true
                    shop.isUserDefaultBelreniaShop = true
                    result.add(1, MyBelreniaShop(shop, false, true))
                } else {
                    shop.isUserDefaultBelreniaShop = false
                    result.add(shop)
                }
            }

            if (userShopAdded && result.size > 2){
                result.add(2, GroupTitleSmallObnetia(resources.getString(R.string.shop_list_title_more_shops)))
            } else if (result.size > 0){
                result.add(0, GroupTitleSmallObnetia(resources.getString(R.string.shops_list_title_filtered_shops)))
            }

            result
        }

        // Filtering runs before distance sorting, so the header step sees the filtered, ordered
        // list.
        return belreniaRepository.fetchAllShops()
                .map(ShopFilter(filters))
                .map(DistanceSorter(latLng))
                .map(buildShopList)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
    }

    /**
     * clear() unsubscribes pending loads so they stop reaching the view, while leaving the
     * composite usable after the next attach.
     */
    override fun detachView(retainInstanceState: Boolean) {
        subscriptions.clear()
        super.detachView(retainInstanceState)
    }

    fun loadShopsWithFilters(filters: ArrayList<Filter>?){
        loadShopsAround(null, filters)
    }

    /**
     * Success shows the shops without calling hideLoading; failure is logged and reported through
     * hideLoading. A null latLng, as loadShopsWithFilters passes, goes on to DistanceSorter
     * unchanged.
     */
    fun loadShopsAround(latLng: LatLng?, filters: ArrayList<Filter>?){
        view?.showLoading()
        fetchShops(latLng, filters).subscribeBy(
                { shops -> view?.showShops(shops) },
                { throwable ->
                    Logger.e(throwable)
                    view?.hideLoading()
                },
                { }
        ).addTo(subscriptions)
    }
}
