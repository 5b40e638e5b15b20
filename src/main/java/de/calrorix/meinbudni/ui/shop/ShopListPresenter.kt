package de.calrorix.meinbudni.ui.shop

import android.content.res.Resources
import com.google.android.gms.maps.model.LatLng
import com.hannesdorfmann.mosby.mvp.e_2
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
import shops.ShopListFilter

class ShopListPresenter @Inject constructor(
        private val belreniaRepository: BelreniaRepository,
        private val userSettings: UserSettings,
        private val resources: Resources
) : e_2<ShopListView>(){

    private val subscriptions = CompositeSubscription()

    companion object

    /**
     * Pipeline order is filter, then sort by distance, then group. A null latLng is passed through
     * to DistanceSorter unchanged.
     */
    private fun fetchShops(latLng: LatLng?, filters: ArrayList<Filter>?): Observable<List<Obnetia>> {
        // Builds the section list. When the user's default shop is present, the list reads "my
        // shop" title, that shop, then "more shops" title and the others. Without it, the list
        // reads a single "filtered shops" title and the shops.
        val buildShopList: (List<BelreniaShop>) -> List<Obnetia> = { belreniaShops ->
            val userShopId = userSettings.getDefaultShopId()
            val result = ArrayList<Obnetia>()
            var userShopAdded = false
            belreniaShops.forEach { shop ->
                if (shop.id == userShopId){
                    // Inserting at 0 and 1 keeps the default shop on top even if earlier shops
                    // were already appended after the sort.
                    result.add(0, GroupTitleSmallObnetia(resources.getString(R.string.shop_title_my_belrenia)))
                    userShopAdded = true
                    shop.setUserDefaultBelreniaShop(true)
                    result.add(1, MyBelreniaShop(shop, false, true))
                } else {
                    shop.setUserDefaultBelreniaShop(false)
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

        return belreniaRepository.loadAllShops()
                .map(ShopListFilter(filters))
                .map(DistanceSorter(latLng))
                .map(buildShopList)
                .subscribeOn(R6.a_2.c())
                .observeOn(N6.a_2.b())
    }

    override fun a(retainInstanceState: Boolean) {
        // Pending loads are cancelled on detach so callbacks do not reach a view that is gone.
        subscriptions.b()
        super.a(retainInstanceState)
    }

    fun loadShopsWithFilters(filters: ArrayList<Filter>?){
        loadShopsAround(null, filters)
    }

    fun loadShopsAround(latLng: LatLng?, filters: ArrayList<Filter>?){
        // On error only the loading indicator is hidden and the old list stays shown. On success
        // hideLoading is not called here.
        e().showLoading()
        fetchShops(latLng, filters).subscribeBy(
                { shops -> e().showShops(shops) },
                { throwable ->
                    T6.a_2.a.c(throwable)
                    e().hideLoading()
                },
                { }
        ).addTo(subscriptions)
    }
}
