/*
 * Drives a product search screen and publishes each change as a SearchState through the state
 * LiveData. It keeps the current term, selected request filters, sort values, the shown teasers,
 * the sort and facet teasers, and per-facet criteria models. A full search goes through runSearch:
 * it asks the search source for page 0, prunes the selected filters against the returned facets on
 * the main thread, then builds sort, facet and price teasers and decorates products on the IO
 * scheduler before onSearchResultLoaded stores everything. Until a full search has run,
 * bindSearchQuery turns debounced typing into suggestions or initial items, and loadNextPage later
 * appends pages using the stored meta information. setSearchProvider must run before any method
 * that reads searchProvider, and shopping list and promotion streams are observed separately to
 * forward changes or reprice the shown teasers.
 */
package de.calrorix.meinbudni.ui.search

import app.activitytracking.TrackingMetaData
import app.analytics.AnalyticsManager
import app.analytics.FacebookAnalyticsTracker
import app.analytics.SearchEvent
import android.content.res.Resources
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager
import de.calrorix.meinbudni.data.remote.BelreniaRepository
import de.calrorix.meinbudni.data.remote.CustomerRepository
import de.calrorix.meinbudni.model.common.ErrorType
import de.calrorix.meinbudni.model.common.GroupTitleObnetia
import de.calrorix.meinbudni.model.common.LoadingErrorProgress
import de.calrorix.meinbudni.model.common.PricedProduct
import de.calrorix.meinbudni.model.common.PricedShoppingListProduct
import de.calrorix.meinbudni.model.common.ProgressPosition
import de.calrorix.meinbudni.model.common.ShoppingListChange
import de.calrorix.meinbudni.model.common.ShoppingListProduct
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.search.ArticleContainerResult
import de.calrorix.meinbudni.model.search.SyvoLiaMetaInformation
import de.calrorix.meinbudni.model.search.SyvoLiaRequest
import de.calrorix.meinbudni.model.search.SyvoLiaResponse
import de.calrorix.meinbudni.model.search.MetaInformation
import de.calrorix.meinbudni.model.search.SortItem
import de.calrorix.meinbudni.model.common.remote.Promotion
import logging.Logger
import mainthread.MainScheduler
import app.deeplink.ProductUtils.updatePrices
import rx.Observable
import rx.Subscription
import rx.lang.kotlin.addTo
import rx.lang.kotlin.subscribeBy
import rx.subscriptions.CompositeSubscription
import schedulers.IoScheduler
import app.search.criteria.SyvoLiaCriteria
import app.search.criteria.SyvoLiaCriteriaCategoryElement
import app.search.criteria.SyvoLiaCriteriaBrand
import app.search.criteria.SyvoLiaCriteriaLabel
import app.search.criteria.SyvoLiaCriteriaTag
import app.search.criteria.SyvoLiaNoCriteria
import app.search.criteria.SyvoLiaPriceFilterEntry
import app.search.criteria.FilterGroup
import app.search.criteria.SortGroup
import app.search.criteria.SortOption
import app.searchhistory.SearchHistoryRepository
import app.search2.SyvoLiaSearchSource
import app.search2.FilterSearchTeasables
import app.search2.SearchSource
import shoppinglistevents.ShoppingListEventBus
import shoppinglistevents.ShoppingListEventObserver
import app.tracking.TrackingPages
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Every Rx subscription started here is added to subscriptions, so onCleared stops all of them at
 * once. State is written with value on the main thread and with postValue from callbacks that may
 * run on the IO scheduler.
 */
class SearchViewModel @Inject constructor(
    private val belreniaRepository: BelreniaRepository,
    private val nexloyRepository: CustomerRepository,
    private val searchHistoryRepository: SearchHistoryRepository,
    private val shoppingListManager: ShoppingListManager,
    private val resources: Resources,
    private val fbAnalyticsTracking: FacebookAnalyticsTracker,
    private val analytics: AnalyticsManager
) : ViewModel() {

    companion object

    /**
     * Carries one finished result to the main thread: teasers is the list to show, filters holds
     * the sort and facet teasers, and criteria holds the facet models. Suggestion results leave
     * the last two null.
     */
    private data class SearchResult(
        val teasers: List<Obnetia>,
        val totalHits: Int,
        val filters: List<Obnetia>?,
        val criteria: Map<SyvoLiaResponse.Facet.FacetName, FacetModel>?
    )

    /**
     * Assigned only by setSearchProvider. Any method that reads it throws
     * UninitializedPropertyAccessException if that has not happened yet.
     */
    @Volatile
    private lateinit var searchProvider: SearchSource
    /**
     * Term of the last full search. It is null after reloadSearch or after applyFilterRequest
     * switches to another query, and callers then fall back to the provider's default term.
     */
    private var searchTerm: String? = null
    /**
     * Holds the suggestion or initial-items subscription, so showPricedProduct can stop it before
     * it shows a single product.
     */
    private var searchSubscription: Subscription? = null
    /**
     * Only the most recent facetQueryBinding subscription is kept here, and that is the one
     * cancelFacetSubscription stops.
     */
    private var facetNameSubscription: Subscription? = null
    private val subscriptions = CompositeSubscription()
    /**
     * Observed by the UI. Every state carries copies of the lists below, so later changes to the
     * fields do not alter a state that was already emitted.
     */
    val state = MutableLiveData<SearchState>()
    /**
     * Sent with every search request. As a CopyOnWriteArrayList it can be iterated on the IO
     * scheduler (searchPage receives the live list) while the main thread replaces entries.
     */
    private val selectedFilters: MutableList<SyvoLiaRequest.Filter> = CopyOnWriteArrayList()
    /**
     * Items currently shown, including the article teasables the source puts in front of the
     * products.
     */
    private val teasers = mutableListOf<Obnetia>()
    /**
     * Sort group, facet teasers and the price FilterGroup from the last full search.
     */
    private val filters = mutableListOf<Obnetia>()
    /**
     * Facet models for CATEGORY, BRAND and LABELS, keyed by facet name. The criteria and
     * facet-query methods edit them in place.
     */
    private val criteria = mutableMapOf<SyvoLiaResponse.Facet.FacetName, FacetModel>()
    /**
     * Meta information of the latest page returned. loadNextPage uses it both as the request
     * context and for the total hit count.
     */
    @Volatile
    private var metaInformation: MetaInformation? = null
    /**
     * Zero-based index of the last requested page. It is raised before a next-page request and
     * lowered again if that request fails.
     */
    @Volatile
    private var pageIndex = 0
    /**
     * Set when a full search starts. While it is true, typed queries fetch no suggestions and
     * suggestion results are dropped, and only reloadSearch clears it.
     */
    @Volatile
    private var searching = false
    /**
     * Holds at most one sort value, because selectSortOrder clears the list before adding and
     * every other method only clears it.
     */
    private val sortEntries = mutableListOf<SyvoLiaRequest.SortValue>()
    private val shoppingListEventBus = ShoppingListEventBus()

    // Facets are shown in this order
    private val facetNames: List<SyvoLiaResponse.Facet.FacetName> =
        listOf(
            SyvoLiaResponse.Facet.FacetName.CATEGORY,
            SyvoLiaResponse.Facet.FacetName.BRAND,
            SyvoLiaResponse.Facet.FacetName.LABELS,
            SyvoLiaResponse.Facet.FacetName.PRICE_OFFER,
            SyvoLiaResponse.Facet.FacetName.PRICE
        )

    /**
     * Replaces the sort with the chosen option and reruns the full search for the current term, or
     * for the default term if no search has run.
     */
    fun selectSortOrder(sortEntry: SortOption) {
        sortEntries.clear()
        sortEntries.add(sortEntry.toSortValue())
        runSearch(searchTerm ?: searchProvider.getDefaultSearchTerm())
    }

    private fun isLoadingProgressItem(it: Obnetia): Boolean = it is LoadingErrorProgress

    /**
     * Blank terms and the provider's default term are skipped, so default-term searches never
     * enter the history. The save runs on the IO scheduler and its result is ignored.
     */
    private fun addSearchHistory(term: String): Unit {
        if (term.isBlank() || term == searchProvider.getDefaultSearchTerm()) return
        searchHistoryRepository.saveQuery(term)
            .subscribeOn(IoScheduler.io()).subscribe().addTo(subscriptions)
    }

    private fun selectedFilterCount(): Int = selectedFilters.size

    /**
     * First removes any selected filter with the same name, so a selection replaces earlier values
     * under that name rather than adding to them. Example: with a brand filter holding A,
     * selecting brand B leaves only B; deselecting B leaves no brand filter and also resets the
     * provider's preset for B.
     */
    fun updateCriteriaFilter(criteriaFilter: SyvoLiaCriteria, isSelected: Boolean) {
        selectedFilters.removeAll { matchesCriteriaFilter(criteriaFilter, it) }
        if (isSelected) {
            selectedFilters.add(criteriaFilter.toSelectionFilter())
        } else {
            // On deselecting a category, the first element of the facet with this name in the last
            // meta information is re-added as a name filter. This happens only when both its
            // associatedFieldName and its text are non-blank; otherwise no filter of that name
            // remains.
            if (criteriaFilter is SyvoLiaCriteriaCategoryElement) {
                val categoryElement = metaInformation
                    ?.extractFacets()
                    ?.firstOrNull { it.name?.value == criteriaFilter.filterName }
                    ?.elements
                    ?.firstOrNull()
                if (categoryElement != null) {
                    if (!categoryElement.associatedFieldName.isNullOrBlank() && !categoryElement.text.isNullOrBlank()) {
                        selectedFilters.add(
                            createNameFilter(
                                categoryElement.associatedFieldName,
                                categoryElement.text
                            )
                        )
                    }
                }
            } else {
                // Other criteria also reset the provider's preset filter for this name and text.
                searchProvider.resetPresetFilterByName(
                    criteriaFilter.filterName,
                    criteriaFilter.filterText
                )
            }
        }
        runSearch(searchTerm ?: searchProvider.getDefaultSearchTerm())
    }

    /**
     * Compares names only, so every value under the same name counts as a match.
     */
    private fun matchesCriteriaFilter(
        criteriaFilter: SyvoLiaCriteria,
        filter: SyvoLiaRequest.Filter
    ): Boolean = filter.name == criteriaFilter.filterName

    /**
     * Builds a single-value filter whose value uses the "or" combination from createFilterValue.
     */
    private fun createNameFilter(name: String, value: String): SyvoLiaRequest.Filter =
        SyvoLiaRequest.Filter(name, listOf(createFilterValue(value)))

    /**
     * Keeps the criteria whose display name contains the text anywhere, ignoring case. Blank text
     * returns null, meaning no text filter. When nothing matches, the list holds only
     * SyvoLiaNoCriteria, so the UI gets a placeholder instead of an empty list. Example: "ab"
     * keeps "Abc" and "xAB".
     */
    private fun filterByPrefix(
        criteriaList: List<SyvoLiaCriteria>,
        prefix: String
    ): List<Obnetia>? {
        if (prefix.isBlank()) return null
        val list = criteriaList.filterTo(mutableListOf<Obnetia>()) {
            it.displayName.contains(prefix, ignoreCase = true)
        }
        if (list.isEmpty()) list.add(SyvoLiaNoCriteria)
        return list
    }

    /**
     * Too-short queries show the provider's initial items and long-enough ones its suggestions. A
     * query that is neither completes without emitting, so the current list stays.
     */
    private fun fetchSuggestions(query: String): Observable<List<Obnetia>> =
        if (searchProvider.isQueryTooShort(query)) {
            searchProvider.observeInitialItems()
        } else if (searchProvider.isQueryLongEnough(query)) {
            searchProvider.suggest(query)
        } else {
            Observable.empty()
        }

    private fun createFilterValue(value: String): SyvoLiaRequest.FilterValue =
        SyvoLiaRequest.FilterValue(value, "or", false)

    /**
     * Suggestions run only before any full search and without selected filters, and only for
     * queries the provider classes as too short or long enough.
     */
    private fun shouldSuggest(query: String): Boolean =
        !searching && selectedFilters.isEmpty() &&
            (searchProvider.isQueryTooShort(query) || searchProvider.isQueryLongEnough(query))

    private fun isFilterForFacet(
        facetName: SyvoLiaResponse.Facet.FacetName,
        filter: SyvoLiaRequest.Filter
    ): Boolean = filter.name == facetName.value

    /**
     * Republishes the hits, filters and criteria of the given success state with the repriced
     * teasers and the current selected-filter count. It relies on m being a SuccessState, which
     * onPromotionsUpdated checks; anything else makes the cast throw.
     */
    private fun updateTeasersWithPromotions(
        m: SearchState,
        updatedProductTeasers: List<Obnetia>
    ) {
        val c = m as SearchState.SuccessState
        state.value = SearchState.SuccessState(
            updatedProductTeasers,
            c.totalHits,
            selectedFilters.size,
            c.filters,
            c.criteria
        )
    }

    override fun onCleared() {
        subscriptions.unsubscribe()
        super.onCleared()
    }

    private fun logFilterError(it: Throwable): Unit {
        Logger.d(it, "error filtering criteria")
    }

    /**
     * If the request's query differs from the current term, the old results, filters and preset
     * mode are discarded first. Only the request's first filter is added, so the request must
     * carry at least one filter, since first() throws on an empty list. The search then runs with
     * the request's query.
     */
    fun applyFilterRequest(filterRequest: SyvoLiaRequest) {
        if (searchTerm != null && filterRequest.query != searchTerm) {
            clearSearchState()
            searchProvider.endPresetMode()
            searchTerm = null
        }
        selectedFilters.add(filterRequest.filters.first())
        runSearch(filterRequest.query)
    }

    /**
     * Republishes the full state after applyFacetTextFilter has updated filteredCriteria on the IO
     * scheduler.
     */
    private fun onFacetQueryUpdated(query: String): Unit {
        state.value = buildState()
    }

    /**
     * A FilterSearchTeasables provider may carry a starting filter. It is appended to
     * selectedFilters, so the first search already applies it.
     */
    fun setSearchProvider(provider: SearchSource) {
        searchProvider = provider
        if (provider is FilterSearchTeasables) {
            provider.filter?.let { selectedFilters.add(it) }
        }
    }

    fun cancelFacetSubscription() {
        facetNameSubscription?.let {
            it.unsubscribe()
            subscriptions.remove(it)
        }
    }

    fun addProductToShoppingList(product: ShoppingListProduct, metaData: TrackingMetaData?, additionalMetaData: TrackingMetaData?) {
        shoppingListManager.sendProductChange(product, metaData, additionalMetaData)
    }

    fun setProductAmount(product: ShoppingListProduct, amount: Int) {
        shoppingListManager.addProductWithCount(product, amount)
    }

    /**
     * A null or empty query falls back to the default term. For a SyvoLiaSearchSource, a too-short
     * term shows initial items instead of searching when the query differs from the last
     * full-search term or no filters are active, either selected here or active in the provider.
     * Example: with no previous search and a filter active, a too-short term still runs a full
     * search.
     */
    fun search(query: String? = null) {
        val term = if (!query.isNullOrEmpty()) query else searchProvider.getDefaultSearchTerm()
        if (searchProvider is SyvoLiaSearchSource) {
            val searchTermChanged = this.searchTerm != null && query != this.searchTerm
            val hasFilters = selectedFilters.isNotEmpty() ||
                (searchProvider as? FilterSearchTeasables)?.filterActive == true
            if (searchProvider.isQueryTooShort(term) && (searchTermChanged || !hasFilters)) {
                reloadSearch()
            } else {
                runSearch(term)
            }
        } else {
            runSearch(term)
        }
    }

    /**
     * Entry point for every full search. It shows a start loading state unless one is already
     * showing, logs a SearchEvent, and tracks the confirm-search page for every term except "*".
     */
    fun runSearch(searchTerm: String): Unit {
        searching = true
        // searchTermChanged compares against the previous term before the assignment below
        // overwrites it.
        if (state.value !is SearchState.LoadingState) {
            state.value =
                buildLoadingState(ProgressPosition.START, searchTermChanged = searchTerm != this.searchTerm)
        }
        fbAnalyticsTracking.logEvent(SearchEvent(searchTerm, ""))
        if (searchTerm != "*")
            analytics.trackMetaData(TrackingPages.confirmSearchPage(searchTerm))
        // A new term resets results, filters, sort and preset mode before the request is built, so
        // the old filters are not sent with it.
        if (this.searchTerm != null && searchTerm != this.searchTerm) {
            clearSearchState()
            searchProvider.endPresetMode()
        }
        this.searchTerm = searchTerm
        // Requests run on the IO scheduler and carry the previous SyvoLia lastResult along. A
        // request failure becomes an error state plus an empty stream, so onSearchResultError only
        // sees failures that happen after the request.
        val e = Observable.just<String>(searchTerm)
            .flatMap { term ->
                addSearchHistory(term)
                // Always requests page 0.
                searchProvider.searchPage(
                    SyvoLiaMetaInformation(
                        term,
                        lastResult = (metaInformation as? SyvoLiaMetaInformation)?.lastResult
                    ),
                    selectedFilters,
                    sortEntries,
                    0
                )
            }
            .onErrorResumeNext { _ ->
                state.postValue(
                    buildErrorState(
                        ProgressPosition.START,
                        ErrorType.NETWORK_LOADING_SEARCH_RESULT,
                        copyFilters(),
                        copyCriteria()
                    )
                )
                // Completing empty ends the chain without reaching onSearchResultLoaded, so the
                // posted error state stays on screen.
                Observable.empty<ArticleContainerResult>()
            }
            // Syncs on the main thread before the sort and facet teasers are built, so those
            // teasers mark only filters the new result still offers.
            .observeOn(MainScheduler.main())
            .doOnNext { syncSelectedFilters(it.metaInformation?.extractFacets()) }
            .observeOn(IoScheduler.io())
            .flatMap(::createSearchResult)
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.main())
        e.subscribeBy(
            onNext = ::onSearchResultLoaded,
            onError = ::onSearchResultError
        ).addTo(subscriptions)
    }

    /**
     * Wires three streams. Buffered shopping list changes are forwarded to the event bus, the
     * observer is registered on that bus tied to owner, and promotion updates reprice the shown
     * teasers. Each call adds new subscriptions to subscriptions.
     */
    fun observeShoppingList(owner: LifecycleOwner, shoppingListEventObserver: ShoppingListEventObserver): Unit {
        shoppingListManager.getChangesBuffered()
            .observeOn(MainScheduler.main())
            .subscribeBy(onNext = ::onShoppingListChanged, onError = ::logShoppingListError)
            .addTo(subscriptions)
        shoppingListEventBus.subscribe(owner, shoppingListEventObserver)
        belreniaRepository.getPromotionsSubject()
            .observeOn(MainScheduler.main())
            // The subject emits the grouped promotions (see BelreniaRepository.refreshPromotions).
            .subscribeBy(onNext = { @Suppress("UNCHECKED_CAST") onPromotionsUpdated(it as Map<String, Promotion>) }, onError = ::logPromotionError)
            .addTo(subscriptions)
    }

    /**
     * Matches by name prefix, so every filter whose name begins with "price" is treated as a price
     * filter.
     */
    private fun isPriceFilter(it: SyvoLiaRequest.Filter): Boolean =
        it.name.startsWith("price")

    private fun removePriceFilters(list: MutableList<SyvoLiaRequest.Filter>): Boolean =
        list.removeAll { isPriceFilter(it) }

    fun addProductByText(productText: String): Unit {
        shoppingListManager.addFreeTextItem(productText)
    }

    /**
     * Applies the facet model's selected criteria to the request filters. It drops the text
     * filter, turns the selected criteria into "or" values and compares them with the values of
     * the current filter for that facet. Only when they differ is the filter replaced, or removed
     * when nothing is selected, and a new search run. Example: current values A and B with only A
     * selected gives a filter with A and a search.
     */
    fun clearFacetFilters(facetName: SyvoLiaResponse.Facet.FacetName): Unit {
        val facetModel = criteria[facetName]
        facetModel?.apply {
            filteredCriteria = null
            val filter = selectedFilters.firstOrNull { it1 -> it1.name == facetName.value }
            val newFilters =
                selectedCriteria?.map { createFilterValue(it.filterText) }.orEmpty()
            if (newFilters != filter?.values.orEmpty()) {
                selectedFilters.remove(filter)
                if (newFilters.isNotEmpty())
                    selectedFilters.add(SyvoLiaRequest.Filter(facetName.value, newFilters))
                runSearch(searchTerm ?: searchProvider.getDefaultSearchTerm())
            }
        }
    }

    /**
     * Each emitted text filters the facet's criteria on the IO scheduler, then the whole state is
     * rebuilt on the main thread. An error is only logged, and it ends this binding.
     */
    fun facetQueryBinding(facetName: SyvoLiaResponse.Facet.FacetName, nameQueryObservable: Observable<String>) : Unit {
        facetNameSubscription = nameQueryObservable
            .doOnNext { applyFacetTextFilter(facetName, it) }
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.main())
            .subscribeBy(onNext = ::onFacetQueryUpdated, onError = ::logFilterError)
            .addTo(subscriptions)
    }

    /**
     * Only SyvoLia sources get live suggestions. Typing is debounced by 600 ms, and the loading
     * state is set on the main thread before suggestions are fetched on IO. A suggestion error
     * publishes an error state and completes empty, which also ends this subscription. Each result
     * is wrapped with its own size as total hits and dropped if a full search began in the
     * meantime.
     */
    fun bindSearchQuery(queryObservable: Observable<String>): Unit {
        if (searchProvider !is SyvoLiaSearchSource) return
        searchSubscription = queryObservable
            .debounce(600L, TimeUnit.MILLISECONDS, IoScheduler.io())
            .filter { shouldSuggest(it) }
            .observeOn(MainScheduler.main())
            .doOnNext { onQueryChanged(it) }
            .observeOn(IoScheduler.io())
            .flatMap { fetchSuggestions(it) }
            .onErrorResumeNext { onSuggestionsError(it) }
            .map { SearchResult(it, it.size, null, null) }
            .filter { isNotSearching(it) }
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.main())
            .subscribeBy(
                onNext = ::onFilteredResultsLoaded,
                onError = ::onArticleSearchError
            ).addTo(subscriptions)
    }

    fun removeProductFromShoppingList(product: ShoppingListProduct) {
        shoppingListManager.removeProduct(product)
    }

    /**
     * Removes every selected filter for the facet and the provider's preset of the same name, then
     * searches again.
     */
    fun resetFacet(facetName: SyvoLiaResponse.Facet.FacetName) {
        selectedFilters.removeAll { isFilterForFacet(facetName, it) }
        searchProvider.resetPresetFilterByName(facetName.value)
        runSearch(searchTerm ?: searchProvider.getDefaultSearchTerm())
    }

    private fun isLoadingProgressObnetia(it: Obnetia): Boolean = it is LoadingErrorProgress

    /**
     * Leaves searchTerm, metaInformation and searching untouched; callers that need them reset do
     * so themselves.
     */
    private fun clearSearchState() {
        teasers.clear()
        filters.clear()
        criteria.clear()
        pageIndex = 0
        selectedFilters.clear()
        sortEntries.clear()
    }

    /**
     * The provider filters the list against the term of the latest meta information, or against an
     * empty term when there is none.
     */
    private fun decorateProducts(list: List<Obnetia>): List<Obnetia> =
        // The source may give no list at all (see SearchSource.filterProducts); that counts as
        // empty.
        searchProvider.filterProducts(
            list,
            metaInformation?.searchTerm ?: ""
        ).orEmpty()

    /**
     * Maps each error type back to the call that failed. Any other type, including null, does
     * nothing.
     */
    fun retry(type: ErrorType?) {
        when (type) {
            ErrorType.NETWORK_LOADING_SEARCH_INITIAL_ITEMS -> reloadSearch()
            ErrorType.NETWORK_LOADING_SEARCH_RESULT -> runSearch(searchTerm ?: searchProvider.getDefaultSearchTerm())
            ErrorType.NETWORK_LOADING_SEARCH_RESULT_NEXT_PAGE -> loadNextPage()
            else -> return
        }
    }

    /**
     * Returns to the pre-search screen. It clears state and the term, clears searching so
     * suggestions work again, shows a loading state and loads the provider's initial items. The
     * new subscription replaces the reference in searchSubscription.
     */
    private fun reloadSearch(): Unit {
        clearSearchState()
        searching = false
        metaInformation = null
        searchTerm = null
        state.value = buildLoadingState(ProgressPosition.START, false)
        searchSubscription = searchProvider
            .observeInitialItems()
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.main())
            .subscribeBy(
                onNext = { onInitialItemsLoaded(it) },
                onError = { onInitialItemsError(it) }
            ).addTo(subscriptions)
    }

    /**
     * Drops all filters, sort and preset mode. It then reruns the current term if that term is
     * non-empty and not the default; otherwise it returns to the initial items.
     */
    fun refresh() {
        selectedFilters.clear()
        sortEntries.clear()
        searchProvider.endPresetMode()
        searchTerm
            ?.takeIf { it.isNotEmpty() && it != searchProvider.getDefaultSearchTerm() }
            ?.let(::runSearch)
            ?: reloadSearch()
    }

    /**
     * Replaces the screen with one priced product under a one-item quantity title. The suggestion
     * or initial-items stream is stopped first so its results cannot overwrite this list. Filters
     * and criteria are cleared, while selectedFilters and searchTerm are kept.
     */
    fun showPricedProduct(product: PricedProduct) {
        searchSubscription?.let {
            it.unsubscribe()
            subscriptions.remove(it)
        }
        val quantityString =
            resources.getQuantityString(R.plurals.ean_search_product_amount, 1)
        teasers.clear()
        teasers.add(GroupTitleObnetia(quantityString))
        teasers.add(PricedShoppingListProduct(product))
        filters.clear()
        criteria.clear()
        state.value = SearchState.SuccessState(copyTeasers(), 1)
    }

    /**
     * The copies give the UI snapshots, because the fields keep changing after a state is emitted.
     */
    private fun copyTeasers(): MutableList<Obnetia> = teasers.toMutableList()

    private fun copyFilters(): List<Obnetia> = filters.toMutableList()

    private fun copyCriteria(): Map<SyvoLiaResponse.Facet.FacetName, FacetModel> =
        criteria.toMap()

    private fun getTotalHits(): Int =
        metaInformation?.extractTotalHits() ?: 0

    /**
     * Stops when there is no meta information or when the loaded pages already cover
     * totalHitCount, at 20 results per page. Example: with 45 hits and pageIndex 1, 45 <= 40 is
     * false, so page 2 loads; at pageIndex 2, 45 <= 60 stops. The index is raised and the end
     * loading state posted before the searching check.
     */
    fun loadNextPage() {
        val meta = metaInformation ?: return
        // pages hold 20 results each
        if (meta.totalHitCount <= (pageIndex + 1) * 20) return
        pageIndex += 1
        state.postValue(buildLoadingState(ProgressPosition.END, false))
        if (!searching) return
        // The response's meta information replaces the stored one, so the next call pages on from
        // it. Products pass through the repository's observeOrEmpty and decorateProducts, and
        // toSingle fails unless exactly one list is emitted.
        searchProvider
            .searchPage(meta, selectedFilters, sortEntries, pageIndex)
            .map { result ->
                metaInformation = result.metaInformation
                result.products ?: emptyList()
            }
            .flatMap(belreniaRepository.observeOrEmpty(nexloyRepository.isLoggedIn(), shoppingListManager))
            .map { decorateProducts(it) }
            .toSingle()
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.main())
            .subscribeBy(onSuccess = ::onNextPageLoaded, onError = ::onNextPageError)
            .addTo(subscriptions)
    }

    /**
     * Undoes the index increment, so a NEXT_PAGE retry requests the same page again. It also puts
     * an error item at the end of the list.
     */
    private fun onNextPageError(it: Throwable): Unit {
        pageIndex -= 1
        state.value =
            buildErrorState(
                ProgressPosition.END,
                ErrorType.NETWORK_LOADING_SEARCH_RESULT_NEXT_PAGE,
                copyFilters(),
                copyCriteria()
            )
        Logger.d(it, "error loading next page")
    }

    /**
     * Runs on the IO scheduler and writes filteredCriteria of the shared facet model. Facets
     * without a model are ignored.
     */
    private fun applyFacetTextFilter(
        facetName: SyvoLiaResponse.Facet.FacetName,
        query: String
    ): Unit {
        criteria[facetName]?.let {
            it.filteredCriteria = filterByPrefix(it.criteria, query)
        }
    }

    /**
     * Total hits come from the stored meta information, which reloadSearch has cleared, so this
     * state shows 0 hits.
     */
    private fun onInitialItemsLoaded(list: List<Obnetia>): Unit {
        teasers.clear()
        teasers.addAll(list.toMutableList())
        state.value = SearchState.SuccessState(copyTeasers(), getTotalHits())
    }

    /**
     * The progress item was only added to copies of teasers, so the rebuilt list no longer shows
     * the end loader.
     */
    private fun onNextPageLoaded(list: List<Obnetia>): Unit {
        teasers.addAll(list)
        state.value = buildState()
    }

    private fun onSearchResultError(it: Throwable): Unit {
        state.value =
            buildErrorState(
                ProgressPosition.START,
                ErrorType.NETWORK_LOADING_SEARCH_RESULT,
                copyFilters(),
                copyCriteria()
            )
        Logger.d(it, "error searching for products")
    }

    // Drops selected filters that the new result no longer offers
    private fun syncSelectedFilters(facets: List<SyvoLiaResponse.Facet>?) {
        // Runs on the main thread before createSearchResult builds the facet teasers. A value
        // survives if it equals a facet element's text or a child element's text, or if the
        // provider set it as a preset. A filter keeps only its surviving values and is dropped
        // when none survive. A filter whose facet is missing is kept only if the provider has a
        // preset with that name. Example: a brand filter with A and B where the facet lists only A
        // becomes A.
        val filterSearch = searchProvider as? FilterSearchTeasables
        val previousFilters = selectedFilters.toList()
        selectedFilters.clear()
        selectedFilters.addAll(previousFilters.mapNotNull { filter ->
            val facet = facets?.firstOrNull { it.name?.value == filter.name }
            if (facet != null) {
                val values = filter.values.mapNotNull { value ->
                    val element = facet.elements?.firstOrNull { element ->
                        value.value == element.text ||
                            element.elements?.firstOrNull { value.value == it.text } != null
                    }
                    val isPreset = filterSearch?.isPresetFilterSetByName(filter.name, value.value) ?: false
                    value.takeIf { element != null || isPreset }
                }
                if (values.isNotEmpty()) filter.copy(values = values) else null
            } else if (filterSearch?.isPresetFilterSetByName(filter.name) != true) {
                null
            } else {
                filter
            }
        })
    }

    /**
     * Stores the meta information first, so next-page requests and total hits use this result. The
     * sort and facet teasers are built from the already synced selectedFilters, and the products
     * pass through the repository and the source's article teasables.
     */
    private fun createSearchResult(result: ArticleContainerResult): Observable<SearchResult> {
        metaInformation = result.metaInformation
        val totalHits = result.metaInformation?.totalHitCount ?: 0
        val hasProducts = result.products?.isNotEmpty() == true
        val sortSource = metaInformation?.extractSortItems()
        val pair = buildSortAndFacetFilters(
            hasProducts,
            sortSource,
            metaInformation?.extractFacets(),
            result.getLastResultSearchParams()
        )
        return buildProductObservable(result)
            .map { combineSearchResult(totalHits, pair, it) }
    }

    /**
     * A null pair, meaning no products or empty sort and facet data, gives null filters and
     * criteria.
     */
    private fun combineSearchResult(
        totalHits: Int,
        pair: Pair<List<Obnetia>?, Map<SyvoLiaResponse.Facet.FacetName, FacetModel>?>?,
        teasers: List<Obnetia>
    ): SearchResult = SearchResult(
        teasers,
        totalHits,
        filters = pair?.first,
        criteria = pair?.second
    )

    /**
     * Replaces teasers, filters and criteria entirely. Null filters or criteria leave those fields
     * empty.
     */
    private fun onSearchResultLoaded(b: SearchResult): Unit {
        teasers.clear()
        teasers.addAll(b.teasers)
        filters.clear()
        b.filters?.let { filters.addAll(it) }
        criteria.clear()
        b.criteria?.let { criteria.putAll(it) }
        state.value =
            SearchState.SuccessState(
                copyTeasers(),
                b.totalHits,
                selectedFilters.size,
                b.filters,
                b.criteria
            )
    }

    /**
     * The error state carries no filters or criteria.
     */
    private fun onInitialItemsError(it: Throwable): Unit {
        state.value = buildErrorState(
            ProgressPosition.START,
            ErrorType.NETWORK_LOADING_SEARCH_INITIAL_ITEMS
        )
        Logger.d(it, "error loading initial data")
    }

    /**
     * Copies the shown teasers, removes any earlier progress item, then puts one non-error
     * progress item at the top for START or at the bottom for END, so exactly one loader shows.
     */
    private fun buildLoadingState(
        position: ProgressPosition,
        isFullSearch: Boolean = true,
        searchTermChanged: Boolean = false
    ): SearchState {
        val list = copyTeasers()
            .apply {
                removeAll { isLoadingProgressItem(it) }
                when (position) {
                    ProgressPosition.START -> add(0, LoadingErrorProgress(false))
                    ProgressPosition.END -> add(LoadingErrorProgress(false))
                }
            }
        return SearchState.LoadingState(list, position, isFullSearch, searchTermChanged)
    }

    /**
     * Not a full search. searchTermChanged is true when the typed query differs from the last
     * full-search term.
     */
    private fun onQueryChanged(query: String): Unit {
        if (state.value !is SearchState.LoadingState) {
            state.value =
                buildLoadingState(
                    ProgressPosition.START,
                    false,
                    query != searchTerm
                )
        }
    }

    private fun isNotSearching(b: SearchResult): Boolean = !searching

    /**
     * Shows suggestions or initial items with their count as total hits. This state carries no
     * filters, criteria or selected-filter count.
     */
    private fun onFilteredResultsLoaded(b: SearchResult): Unit {
        teasers.clear()
        teasers.addAll(b.teasers)
        state.value =
            SearchState.SuccessState(
                copyTeasers(),
                b.totalHits
            )
    }

    /**
     * Receives only the errors raised after the suggestion error handler, in the later map and
     * filter steps.
     */
    private fun onArticleSearchError(it: Throwable): Unit {
        state.value = buildErrorState(
            ProgressPosition.START,
            ErrorType.NETWORK_LOADING_SEARCH_INITIAL_ITEMS
        )
        Logger.d(it, "error searching for articles")
    }

    /**
     * Full snapshot of the fields, with the hit count taken from the latest meta information.
     */
    private fun buildState(): SearchState.SuccessState =
        SearchState.SuccessState(
            copyTeasers(),
            getTotalHits(),
            selectedFilterCount(),
            copyFilters(),
            copyCriteria()
        )

    /**
     * Same layout as buildLoadingState, but the progress item is in its error form. list and map
     * are the filters and criteria to keep showing; they are null for initial-item errors.
     */
    private fun buildErrorState(
        position: ProgressPosition,
        type: ErrorType,
        list: List<Obnetia>? = null,
        map: Map<SyvoLiaResponse.Facet.FacetName, FacetModel>? = null
    ): SearchState {
        val list1 = copyTeasers()
            .apply {
                removeAll { isLoadingProgressObnetia(it) }
                when (position) {
                    ProgressPosition.START -> add(0, LoadingErrorProgress(true))
                    ProgressPosition.END -> add(LoadingErrorProgress(true))
                }
            }
        return SearchState.ErrorState(list1, list, map, type)
    }

    /**
     * Returns null when there are no products, or when the sort items and the facets are both
     * present but empty. Otherwise it builds a SortGroup from the convertible sort items, then
     * facet teasers in facetNames order, then one FilterGroup of price entries. Each part of the
     * pair is null when it is empty.
     */
    private fun buildSortAndFacetFilters(
        hasProducts: Boolean,
        list: List<SortItem>?,
        list1: List<SyvoLiaResponse.Facet>?,
        request: SyvoLiaRequest?
    ): Pair<List<Obnetia>?, Map<SyvoLiaResponse.Facet.FacetName, FacetModel>?>? {
        if (!hasProducts || (list?.isEmpty() == true && list1?.isEmpty() == true)) {
            return null
        }
        val nameFacetCriteriaHashMap = mutableMapOf<SyvoLiaResponse.Facet.FacetName, FacetModel>()
        val sortFilter = mutableListOf<Obnetia>()
        val sortGroups = list
            ?.mapNotNull { it.convertToSyvoLiaFilterSortEntry() }
        if (sortGroups?.isNotEmpty() == true) {
            sortFilter.add(SortGroup(sortGroups))
        }
        var offerPriceEntry: SyvoLiaPriceFilterEntry? = null
        var priceEntry: SyvoLiaPriceFilterEntry? = null
        // Facets missing from facetNames get index -1 and sort first; the else branch below skips
        // them.
        val sortedFacets = list1?.sortedWith(compareBy<SyvoLiaResponse.Facet> {
            facetNames.indexOf(it.name)
        })
        if (sortedFacets != null) {
            for (facet in sortedFacets) {
                when (facet.name) {
                    SyvoLiaResponse.Facet.FacetName.CATEGORY,
                    SyvoLiaResponse.Facet.FacetName.BRAND,
                    SyvoLiaResponse.Facet.FacetName.LABELS -> {
                        // CATEGORY, BRAND and LABELS each add a facet teaser that marks the
                        // selected filters, and a FacetModel built from the last request. The when
                        // branch ensures the name is non-null.
                        facet.toFilterFacet(selectedFilters)?.let { sortFilter.add(it) }
                        facet.toFacetModel(request)
                            ?.let { criteria -> nameFacetCriteriaHashMap[facet.name!!] = criteria }
                    }

                    // Price facets use only their first element.
                    SyvoLiaResponse.Facet.FacetName.PRICE_OFFER -> {
                        offerPriceEntry = facet
                            .elements
                            ?.firstOrNull()
                            ?.convertToSyvoLiaFilterPriceEntry(true)
                    }

                    SyvoLiaResponse.Facet.FacetName.PRICE -> {
                        priceEntry = facet
                            .elements
                            ?.firstOrNull()
                            ?.convertToSyvoLiaFilterPriceEntry(false)
                    }

                    else -> continue
                }
            }
        }
        // The regular price entry always comes before the offer price entry.
        val filterGroup = mutableListOf<SyvoLiaPriceFilterEntry>()
        priceEntry?.let {
            filterGroup.add(it)
        }
        offerPriceEntry?.let {
            filterGroup.add(it)
        }
        if (filterGroup.isNotEmpty())
            sortFilter.add(FilterGroup(filterGroup))
        val sortAndFilters = if (sortFilter.isEmpty()) null else sortFilter
        val nameFacetCriteria = if (nameFacetCriteriaHashMap.isNotEmpty())
            nameFacetCriteriaHashMap
        else
            null
        return Pair(sortAndFilters, nameFacetCriteria)
    }

    /**
     * Posts an error state that keeps the shown filters and criteria, then completes empty.
     */
    private fun onSuggestionsError(e: Throwable): Observable<List<Obnetia>> {
        state.postValue(
            buildErrorState(
                ProgressPosition.START,
                ErrorType.NETWORK_LOADING_SEARCH_INITIAL_ITEMS,
                copyFilters(),
                copyCriteria()
            )
        )
        return Observable.empty()
    }

    /**
     * Promotion updates reprice only while a SuccessState is showing; loading and error states
     * ignore them. updatePrices calls back with the repriced list, which is published with the
     * state captured here.
     */
    private fun onPromotionsUpdated(map: Map<String, Promotion>): Unit {
        val m = state.value
        if (m is SearchState.SuccessState) {
            teasers.updatePrices(map, shoppingListManager) { updateTeasersWithPromotions(m, it) }
        }
    }

    private fun logPromotionError(it: Throwable): Unit {
        Logger.d(it, "error observing promotion refresh")
    }

    /**
     * Only one price filter stays active: every "price" filter is removed, a range filter for the
     * chosen price is added when enabled, and the search reruns.
     */
    fun updatePriceFilter(priceFilter: SyvoLiaPriceFilterEntry, price: Float, isEnabled: Boolean): Unit {
        removePriceFilters(selectedFilters)
        if (isEnabled) {
            selectedFilters.add(priceFilter.toRangeFilter(price))
        }
        runSearch(searchTerm ?: searchProvider.getDefaultSearchTerm())
    }

    /**
     * Updates the local selection without searching; clearFacetFilters is what turns
     * selectedCriteria into request filters. The criterion matched by filterText is put back at
     * the same index as a copy with the new flag when it is a brand or label. The text filter, the
     * selected list and the tags are then recomputed.
     */
    fun updateCriteriaSelection(
        facetName: SyvoLiaResponse.Facet.FacetName,
        filterPrefix: String,
        criteriaFilter: SyvoLiaCriteria,
        isSelected: Boolean
    ) {
        val facetModel = criteria[facetName]
        if (facetModel != null) {
            val list = facetModel.criteria.toMutableList()
            val criterion = list.firstOrNull { it.filterText == criteriaFilter.filterText }
            val index = list.indexOf(criterion)
            list.remove(criterion)
            if (criterion is SyvoLiaCriteriaBrand) {
                list.add(index, criterion.copy(selected = isSelected))
            } else if (criterion is SyvoLiaCriteriaLabel) {
                list.add(index, criterion.copy(selected = isSelected))
            }
            facetModel.criteria = list
            facetModel.filteredCriteria = filterByPrefix(facetModel.criteria, filterPrefix)
            val selectedCriteria = facetModel.criteria.filter { it.selected }
            facetModel.selectedCriteria = selectedCriteria
            facetModel.tags = selectedCriteria.map { SyvoLiaCriteriaTag(it) }
        }
        state.value = buildState()
    }

    /**
     * Forwards each change to the event bus, which passes it to the observer registered in
     * observeShoppingList.
     */
    private fun onShoppingListChanged(change: ShoppingListChange): Unit {
        shoppingListEventBus.post(ShoppingListChangedEvent(change))
    }

    private fun logShoppingListError(it: Throwable): Unit {
        Logger.d(it, "error observing shopping list changes")
    }

    /**
     * Runs the products through the repository with concatMap and true as the last argument, then
     * adds the source's article teasables.
     */
    private fun buildProductObservable(result: ArticleContainerResult): Observable<List<Obnetia>> =
        Observable.just(result.products ?: emptyList())
            .concatMap(belreniaRepository.observeOrEmpty(nexloyRepository.isLoggedIn(), shoppingListManager, true))
            .map { combineProductsWithFilters(result, it) }

    /**
     * The source adds its article teasables for this result first, so they appear above the
     * decorated products.
     */
    private fun combineProductsWithFilters(result: ArticleContainerResult, it: List<Obnetia>): List<Obnetia> {
        val list = mutableListOf<Obnetia>()
        searchProvider
            .addArticleTeasables(list, result)
        list.addAll(decorateProducts(it))
        return list
    }
}
