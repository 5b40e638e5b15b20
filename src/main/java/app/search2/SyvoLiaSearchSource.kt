/*
 * Implements the search source on top of a product search backend. Typed queries become grouped
 * suggestion items, and the initial list combines search history with the parent's initial items.
 * searchPage turns filter and sort selections into a request and the response into an article
 * container. Each container's meta information carries the raw response, so a later page can reuse
 * that response's next-page parameters instead of rebuilding the request. The class is abstract,
 * and the preset source extends it.
 */
package app.search2

import de.calrorix.meinbudni.model.common.Obnetia
import app.searchhistory.SearchHistoryRepository
import android.content.res.Resources
import app.config.ServiceUrls
import app.config.UserSettings
import app.deeplink.BrandText
import logging.Logger
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager
import de.calrorix.meinbudni.data.remote.CustomerRepository
import de.calrorix.meinbudni.data.remote.BelreniaRepository
import de.calrorix.meinbudni.model.common.PricedProduct
import de.calrorix.meinbudni.model.common.local.SearchHistoryEntity
import de.calrorix.meinbudni.model.common.remote.Product
import de.calrorix.meinbudni.model.productdetail.UpsellingClusterModuleItem
import de.calrorix.meinbudni.model.search.ArticleContainerResult
import de.calrorix.meinbudni.model.search.SyvoLiaMetaInformation
import de.calrorix.meinbudni.model.search.SyvoLiaRequest
import de.calrorix.meinbudni.model.search.SyvoLiaResponse
import de.calrorix.meinbudni.model.search.SyvoLiaSuggestionQuery
import de.calrorix.meinbudni.model.search.SyvoLiaSuggestionResult
import de.calrorix.meinbudni.model.search.MetaInformation
import de.calrorix.meinbudni.model.search.SearchGroupTitleObnetia
import de.calrorix.meinbudni.model.search.SearchHistoryObnetia
import de.calrorix.meinbudni.model.search.SuggestionBrandObnetia
import de.calrorix.meinbudni.model.search.SuggestionProductObnetia
import java.util.ArrayList
import org.threeten.bp.LocalDateTime
import rx.Observable

abstract class SyvoLiaSearchSource(
    private val belreniaRepository: BelreniaRepository,
    nexloyRepository: CustomerRepository,
    private val searchHistoryRepository: SearchHistoryRepository,
    shoppingListSyncManager: ShoppingListManager,
    private val userSettings: UserSettings,
    configSettings: ServiceUrls,
    private val resources: Resources
) : BaseSearchTeasables(
    belreniaRepository,
    nexloyRepository,
    shoppingListSyncManager,
    userSettings,
    configSettings,
    resources
) {
    /**
     * An empty history produces no items at all. Otherwise it yields one group title followed by
     * one item per entry's query, so two entries give three items.
     */
    private fun createHistoryTeasables(historyItems: List<SearchHistoryEntity>): List<Obnetia> {
        val newItems: MutableList<Obnetia> = ArrayList()

        if (historyItems.isNotEmpty()) {
            val title = resources.getString(de.calrorix.meinbudni.R.string.search_history_title)
            val title2 = BrandText.normalizeBrandName(title)
            newItems.add(SearchGroupTitleObnetia(title2))
            newItems.addAll(historyItems.map { it -> SearchHistoryObnetia(it.query) })
        }

        return newItems;
    }

    /**
     * Builds up to two groups, brands first and then products, each headed by a title only when it
     * has entries. For example, two brands and no products give three items, and both empty give
     * an empty list. Brand items keep the typed query next to the brand's own search query.
     */
    private fun createSuggestionTeasables(
        query: String,
        result: SyvoLiaSuggestionResult
    ): List<Obnetia> {
        val newItems: MutableList<Obnetia> = ArrayList()

        if (result.brandSuggestions.isNotEmpty()) {
            val title =
                resources.getString(de.calrorix.meinbudni.R.string.fact_finder_suggestions_brand_title)
            val title2 = BrandText.normalizeBrandName(title)
            newItems.add(SearchGroupTitleObnetia(title2))
            newItems.addAll(result.brandSuggestions.map { it -> SuggestionBrandObnetia(query, it.name, it.searchQuery) })
        }

        if (result.productSuggestions.isNotEmpty()) {
            val title =
                resources.getString(de.calrorix.meinbudni.R.string.fact_finder_suggestions_product_title)
            val title2 = BrandText.normalizeBrandName(title)
            newItems.add(SearchGroupTitleObnetia(title2))
            newItems.addAll(result.productSuggestions.map { it -> SuggestionProductObnetia(it.id, it.name, it.image) })
        }

        return newItems;
    }


    /**
     * Returns a new list with the items of list before those of each, leaving both inputs
     * unchanged.
     */
    private fun mergeLists(list: List<Obnetia>, each: List<Obnetia>): List<Obnetia> {
        val newItems: MutableList<Obnetia> = ArrayList()
        newItems.addAll(list)
        newItems.addAll(each)
        return newItems
    }

    private fun logSearchError(error: Throwable) {
        Logger.logThrowable(error, "fact finder error")
    }

    private fun toArticleContainer(
        metaInformation: MetaInformation,
        response: SyvoLiaResponse
    ): ArticleContainerResult {
        // The cast throws ClassCastException unless the caller passes the SyvoLiaMetaInformation
        // type this source works with.
        val ffMeta = metaInformation as SyvoLiaMetaInformation
        // The copy stores the whole response as lastResult, which searchPage reads to find the
        // next page's parameters.
        val meta = ffMeta.copy(lastResult = response, totalHitCount = response.totalHits)

        // Hits without master values are dropped, and a null hits list gives null articles rather
        // than an empty list.
        val articles = response.hits?.mapNotNull { hit -> hit.masterValues?.toProduct(hit.id) }

        return ArticleContainerResult(meta, articles)

    }

    override fun mapProductsWithDate(
        products: List<Obnetia>,
        duration: LocalDateTime?
    ): List<Obnetia> {
        // An empty input yields no title at all, so the section disappears entirely.
        if (products.isEmpty()) {
            return emptyList()
        }
        val newItems: MutableList<Obnetia> = ArrayList<Obnetia>()

        newItems.add(buildOffersTitle(duration))
        // Only PricedProduct entries go into the single cluster item; other elements are silently
        // left out.
        newItems.add(UpsellingClusterModuleItem(products.filterIsInstance<PricedProduct>(), false))

        return newItems
    }

    override fun mapArticles(products: List<Product>): List<Obnetia> {
        if (products.isEmpty()) {
            return emptyList()
        }
        val newItems: MutableList<Obnetia> = ArrayList<Obnetia>()

        // The title counts every product passed in, including any that are not PricedProduct and
        // so are missing from the cluster.
        newItems.add(buildTop10Title(products.size))
        newItems.add(UpsellingClusterModuleItem(products.filterIsInstance<PricedProduct>(), false))

        return newItems
    }

    /**
     * Suggestions are scoped to the user's store. The result is cast to an rx Single and converted
     * into an Observable that emits one grouped list.
     */
    override fun suggest(query: String): Observable<List<Obnetia>> =
        (belreniaRepository.fetchSuggestions(
            SyvoLiaSuggestionQuery(
                branchId = userSettings.getStoreId(),
                query = query
            )
        ) as rx.Single<SyvoLiaSuggestionResult>).toObservable().map { createSuggestionTeasables(query, it) }


    override fun isQueryTooShort(query: String): Boolean {
        // Three characters is the threshold: "ab" is too short and "abc" is not, matching
        // isQueryLongEnough's boundary.
        return query.length < 3
    }

    override fun getDefaultSearchTerm(): String {
        // searchPage falls back to this term when the meta information carries no search term.
        return "*"
    }

    override fun observeInitialItems(): Observable<List<Obnetia>> {
        val historyModel =
            searchHistoryRepository.observeHistory().map { createHistoryTeasables(it) }

        val articleModel = super.observeInitialItems()

        // combineLatest emits nothing until both history and the parent's items have emitted once,
        // then re-emits on every change of either. History items always come first in the merged
        // list.
        return Observable.combineLatest(
            historyModel,
            articleModel
        ) { dropdown, results -> mergeLists(dropdown, results) }
    }

    override fun searchPage(
        metaInformation: MetaInformation,
        activeFilters: List<Any>,
        activeSortFilter: List<Any>,
        page: Int
    ): Observable<ArticleContainerResult> {
        val effectiveSearchTerm = metaInformation.searchTerm ?: getDefaultSearchTerm()
        Logger.i(
            "Searching fact finder for '%s' with page %s ",
            effectiveSearchTerm,
            page
        )
        // This cast has the same precondition as in toArticleContainer. lastResult is whatever the
        // previous page's container stored there.
        val prevResponse = (metaInformation as SyvoLiaMetaInformation).lastResult
        // follow-up pages reuse the request parameters supplied by the previous response
        val nextPageSearchParams = prevResponse?.paging?.nextLink?.searchParams
        // Page 0 always builds a fresh request, as does any page whose previous response has no
        // next link. For example, page 2 after a response with a next link reuses that link's
        // parameters as they are and ignores the filters passed now.
        val req = if (page > 0 && nextPageSearchParams != null) {
            nextPageSearchParams
        } else {
            // Filters and sort arrive untyped. The list casts are unchecked, so they succeed here
            // whatever the element type.
            SyvoLiaRequest(
                branchId = userSettings.getStoreId(),
                query = effectiveSearchTerm,
                filters = activeFilters as List<SyvoLiaRequest.Filter>,
                sortItems = activeSortFilter as List<SyvoLiaRequest.SortValue>
            )
        }

        // Errors are logged and still passed on to the subscriber, and the Single is converted so
        // callers receive an Observable.
        return belreniaRepository.searchProducts(
            req
        ).map { toArticleContainer(metaInformation, it) }
            .doOnError { logSearchError(it) }
            .toObservable()
    }

    override fun isQueryLongEnough(query: String): Boolean {
        return query.length >= 3
    }

    companion object
}
