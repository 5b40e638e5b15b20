/*
 * Drives a partner list screen. Each public entry point first puts a loading marker at the head of
 * the current list and shows it. It then fetches pickup slots as partners on the IO scheduler,
 * filters them by category and delivers a list with a headline to the view on the main thread. The
 * current list lives in teasables, which every result and error handler replaces. All
 * subscriptions share one composite that is cleared when the view detaches.
 */
package de.calrorix.meinbudni.ui.partner

import android.content.res.Resources
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.data.remote.BelreniaRepository
import de.calrorix.meinbudni.model.common.Filter
import de.calrorix.meinbudni.model.common.GroupTitleSmallObnetia
import de.calrorix.meinbudni.model.common.LoadingErrorProgress
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.common.Text
import de.calrorix.meinbudni.model.common.remote.Partner
import de.calrorix.meinbudni.model.common.remote.PartnerCategory
import logging.Logger
import mainthread.MainScheduler
import retrofit2.Response
import rx.Observable
import rx.lang.kotlin.addTo
import rx.lang.kotlin.subscribeBy
import rx.subscriptions.CompositeSubscription
import schedulers.IoScheduler
import javax.inject.Inject

/**
 * Presenter for the [PartnerListView]. Loads the partners, optionally filtered by partner categories.
 *
 * @param belreniaRepository source of partners and partner categories
 * @param resources used for headlines, texts and margins
 */
class PartnerOverviewPresenter @Inject
constructor(private val belreniaRepository: BelreniaRepository,
            private val resources: Resources) :MvpBasePresenter<PartnerListView>() {

    private var teasables: List<Obnetia> = emptyList()
    private val subscriptions = CompositeSubscription()

    override fun detachView(retainInstance: Boolean) {
        // Clearing before detaching unsubscribes pending loads so they cannot call back into a
        // view that is gone, while the composite stays usable for later loads.
        subscriptions.clear()
        super.detachView(retainInstance)
    }

    fun loadPartnerCategories(filterIds: List<Int>) {

        // withLoadingProgress replaces any earlier marker, so at most one marker sits at index 0
        // and already loaded items stay visible.
        teasables = withLoadingProgress(teasables, LoadingErrorProgress(false))
        view?.showFavorites(teasables)

        belreniaRepository.fetchPartnerCategories()
                .map(this::extractResponseBody)
                .map { categories ->
                    categories.filter { filterIds.contains(it.id) }
                }
                .flatMap { categories -> createFilteredPartners(categories) }
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribeBy(this::onContentLoaded, this::onPartnersError)
                .addTo(subscriptions)
    }

    fun applyPartnerFilter(filters: List<Filter>?) {

        teasables = withLoadingProgress(teasables, LoadingErrorProgress(false))
        view?.showFavorites(teasables)

        // Pickup slots are the source of partners here; a null filters list also shows every
        // partner.
        val observable = belreniaRepository.fetchPickupSlots()
        applyFilters(observable, filters)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribeBy({ teasables -> onPartnersLoaded(teasables) }, { this.onTeasablesError(it) })
                .addTo(subscriptions)
    }


    private fun onPartnersLoaded(teasables: List<Obnetia>) {
        this.teasables = teasables
        view?.showPartnerList(teasables)
    }

    private fun onTeasablesError(e: Throwable) {
        Logger.error(e)
        // The items loaded earlier are kept, and only the head marker switches to its error state.
        teasables = withLoadingProgress(teasables, LoadingErrorProgress(true))
        view?.showPartners(teasables)
    }

    private fun onPartnersError(e: Throwable) {
        Logger.error(e)
        teasables = withLoadingProgress(teasables, LoadingErrorProgress(true))
        view?.showPartners(teasables)
    }

    // A null filter list leaves the shown branches unchanged, and a null obnetia list shows as
    // empty.
    private fun onContentLoaded(pair: Pair<List<Obnetia>, List<Filter>>) {
        pair.second?.let {
            view?.showBranches(it)
        }
        teasables = pair.first ?: emptyList()
        view?.showPartnerList(teasables)
    }

    private fun <T> extractResponseBody(response: Response<List<T>>): List<T> {
        // A response without a body throws, so the stream ends in the subscriber's error handler
        // instead of delivering null.
        return response.body() ?: throw IllegalStateException("must have body")
    }

    private fun createFilteredPartners(
            filters: List<Filter>): Observable<Pair<List<Obnetia>, List<Filter>>> {
        val observable = belreniaRepository.fetchPickupSlots()
        return applyFilters(observable, filters)
                .map { listOfTeasables -> Pair(listOfTeasables, filters) }
    }

    private fun applyFilters(
            partnersObservable: Observable<Response<List<Partner>>>,
            filters: List<Filter>?): Observable<List<Obnetia>> {
        return partnersObservable
                .map(this::extractPartnerBody)
                .map { allPartners -> filterPartnersByCategories(allPartners, filters) }
                .map { filteredPartners -> buildTeasables(filteredPartners, !filters.isNullOrEmpty()) }
    }

    private fun extractPartnerBody(response: Response<List<Partner>>): List<Partner> {
        return response.body() ?: throw IllegalStateException("must have body")
    }

    private fun buildTeasables(partners: List<Partner>,
                               filtered: Boolean): List<Obnetia> {
        val teasables: MutableList<Obnetia> = ArrayList()
        var headline = resources.getString(R.string.partner_overview_headline)

        if (filtered) {
            // For example, with three matching partners the filtered headline is formatted with
            // "3".
            headline = resources.getString(R.string.partner_overview_headline_filtered,
                    partners.size.toString())
        }

        teasables.add(GroupTitleSmallObnetia(headline))

        // With no partners, the headline is followed by an empty-state text that uses the 12dp
        // margin in pixels.
        if (!partners.isEmpty()) {
            teasables.addAll(partners)
        } else {
            val message = resources.getString(R.string.partners_empty)
            val margin = resources.getDimensionPixelSize(R.dimen.margin_12dp)
            teasables.add(Text(message, margin))
        }
        return teasables
    }

    private fun filterPartnersByCategories(allPartners: List<Partner>,
                                           filters: List<Filter>?): List<Partner> {
        val filteredPartners = ArrayList<Partner>()
        if (filters.isNullOrEmpty()) {
            filteredPartners.addAll(allPartners)
        } else {
            // The order of allPartners is kept.
            for (partner in allPartners) {
                for (filter in filters) {
                    // A partner is added at its first matching filter and the loop breaks, so it
                    // never appears twice; a partner with null categories never matches.
                    if (partner.categories?.contains(filter) == true) {
                        filteredPartners.add(partner)
                        break
                    }
                }
            }
        }
        return filteredPartners
    }

    private fun withLoadingProgress(teasables: List<Obnetia>,
                                    loadingErrorProgress: LoadingErrorProgress): List<Obnetia> {
        val result = ArrayList<Obnetia>()
        // For example, [marker(false), A, B] with marker(true) gives [marker(true), A, B].
        result.addAll(teasables.filter { it !is LoadingErrorProgress })
        result.add(0, loadingErrorProgress)
        return result
    }

}
