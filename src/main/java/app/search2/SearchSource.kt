/*
 * Defines what a search data source must provide: grouped suggestions for a typed query, the items
 * shown before searching, and pages of article results for given meta information, filters, sort
 * order and page. The two preset filter lookups have default bodies, so implementations without
 * presets need not override them.
 */
package app.search2

import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.search.ArticleContainerResult
import de.calrorix.meinbudni.model.search.MetaInformation
import rx.Observable

interface SearchSource {

    fun suggest(query: String): Observable<List<Obnetia>>

    fun isQueryTooShort(query: String): Boolean

    fun getDefaultSearchTerm(): String

    fun observeInitialItems(): Observable<List<Obnetia>>

    fun addArticleTeasables(teasables: MutableList<Obnetia>, articleContainer: ArticleContainerResult)

    fun searchPage(
        metaInformation: MetaInformation,
        activeFilters: List<Any>,
        activeSortFilter: List<Any>,
        page: Int
    ): Observable<ArticleContainerResult>

    fun resetPresetFilterByName(facetName: String, value: String? = null) {
    }

    fun isPresetFilterSetByName(facetName: String, value: String? = null): Boolean {
        return false
    }

    /**
     * This is not necessarily the negation of isQueryTooShort. The preset implementation returns
     * false from both while its preset mode is on.
     */
    fun isQueryLongEnough(searchQuery: String): Boolean

    fun endPresetMode()

    /**
     * The return type is nullable, but the preset implementation narrows it to a non-null list.
     */
    fun filterProducts(products: List<Obnetia>, searchTerm: String): List<Obnetia>?
}
