/*
 * Loads the options for the filter screen and keeps the user's current selection while the screen
 * is open. loadFilters seeds the selection from the caller, then fetches either shop favourites or
 * partner categories on the IO scheduler. It maps them to a list of Obnetia items, with each
 * item's isSelected flag taken from that selection, and delivers the list or an error to the
 * attached FilterView on the main thread. setFilterSelected updates the selection as the user
 * toggles items, getSelectedFilters hands it back, and detachView cancels the running request.
 */
package de.calrorix.meinbudni.ui.common

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.data.remote.BelreniaRepository
import de.calrorix.meinbudni.model.common.Filter
import de.calrorix.meinbudni.model.common.GroupTitleObnetia
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.common.remote.PartnerCategory
import de.calrorix.meinbudni.model.shop.remote.Service
import de.calrorix.meinbudni.model.shop.remote.Services
import de.calrorix.meinbudni.model.shop.remote.ShopProduct
import javax.inject.Inject
import mainthread.MainScheduler
import schedulers.IoScheduler
import logging.Logger
import retrofit2.HttpException
import retrofit2.Response
import rx.Subscription
import rx.functions.Func1
import rx.lang.kotlin.subscribeBy

class FilterPresenter @Inject constructor(private val belreniaRepository: BelreniaRepository): MvpBasePresenter<FilterView>() {

    private var subscription: Subscription? = null
    /**
     * Shared between the toggle methods and the mappers, which read it on the IO thread while
     * building items.
     */
    private val selectedFilters: MutableList<Filter> = ArrayList()

    override fun detachView(retainInstance: Boolean) {
        subscription?.unsubscribe()
        super.detachView(retainInstance)
    }

    fun setFilterSelected(filter: Filter, selected: Boolean) {
        if (selected) {
            // Adding is not deduplicated: selecting the same filter twice stores it twice, and one
            // deselect then removes only one copy.
            selectedFilters += filter
        } else {
            selectedFilters -= filter
        }
    }

    fun getSelectedFilters(): List<Filter> {
        // Returns the live list, not a copy, so later toggles show up in what the caller holds.
        return selectedFilters
    }

    fun loadFilters(filterType: FilterActivity.FilterType, selectedFilters: List<Filter>) {
        view?.showLoading()

        // The selection is replaced before the request starts because the mapping steps read it to
        // mark items as selected.
        this.selectedFilters.clear()
        this.selectedFilters.addAll(selectedFilters)

        when (filterType) {
            FilterActivity.FilterType.SHOP -> {
                subscription = belreniaRepository.fetchFavourites()
                        .map(mapShopResponse())
                        .map(mapShopToTeasables())
                        .subscribeOn(IoScheduler.io())
                        .observeOn(MainScheduler.mainThread())
                        .subscribeBy(onNext = { handleShopFilters(it) }, onError = { handleShopError(it) })
            }
            FilterActivity.FilterType.PARTNER -> {
                subscription = belreniaRepository.fetchPartnerCategories()
                        .map(mapPartnerCategories())
                        .subscribeOn(IoScheduler.io())
                        .observeOn(MainScheduler.mainThread())
                        .subscribeBy(onNext = { handlePartnerFilters(it) }, onError = { handlePartnerError(it) })
            }
        }
    }

    private fun handleShopFilters(list: List<Obnetia>) {
        view?.showFilters(list)
    }

    private fun handleShopError(e: Throwable) {
        Logger.error(e)
        view?.showError()
    }

    private fun handlePartnerFilters(list: List<Obnetia>) {
        // Unlike the shop path, an empty partner list is reported as an error.
        if (list.isNotEmpty()) {
            view?.showFilters(list)
        } else {
            view?.showError()
        }
    }

    private fun handlePartnerError(e: Throwable) {
        Logger.error(e)
        view?.showError()
    }

    private fun mapShopToTeasables() = Func1<Pair<List<Service>, List<ShopProduct>>, List<Obnetia>> { services ->
        val list = ArrayList<Obnetia>()
        // Products come first, then services, each under a group title only when it has entries;
        // for example, two products and no services give one title followed by the two products.
        if (services.second.isNotEmpty()) {
            list += GroupTitleObnetia(titleResId = R.string.shop_products)
            list.addAll(services.second)
        }
        if (services.first.isNotEmpty()) {
            list += GroupTitleObnetia(titleResId = R.string.service)
            list.addAll(services.first)
        }
        list
    }

    private fun mapPartnerCategories() = Func1<Response<List<PartnerCategory>>, List<Obnetia>> { response ->
        val categories = response.body()
        // A missing body or a non-success status becomes an HttpException, which reaches
        // handlePartnerError.
        if (categories == null || !response.isSuccessful) {
            throw HttpException(response)
        } else {
            val result = ArrayList<Obnetia>()
            // Categories are matched to the selected filters by equality and updated in place.
            result.addAll(categories.map { it.apply { isSelected = selectedFilters.contains(it) } })
            result
        }
    }

    private fun mapShopResponse() = Func1<Response<Services>, Pair<List<Service>, List<ShopProduct>>> { response ->
        val services = response.body()
        if (services == null || !response.isSuccessful) {
            throw HttpException(response)
        } else {
            // Each entry is marked selected when the raw value it was built from equals the
            // filterName of a selected filter.
            val shopFilters = services.services?.map { Service(it).apply { isSelected = selectedFilters.map { it.filterName }.contains(it) } } ?: emptyList()
            val products = services.shopProducts?.map { ShopProduct(it).apply { isSelected = selectedFilters.map { it.filterName }.contains(it) } } ?: emptyList()
            shopFilters to products
        }
    }
}
