/*
 * Search source that can start in a preset mode restricted to one facet value. The init block
 * builds a single "or" filter only when a facet name and a non-blank value are both given, and
 * filterActive starts true exactly in that case. While active, a title heading follows the base
 * hit count heading and products pass through unchanged. endPresetMode, or a
 * resetPresetFilterByName call that matches, clears the flag and the base class behavior applies
 * from then on, though the filter object is kept.
 */
package app.search2

import de.calrorix.meinbudni.model.common.Obnetia
import android.content.res.Resources
import app.config.ServiceUrls
import app.config.UserSettings
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager
import de.calrorix.meinbudni.data.remote.CustomerRepository
import de.calrorix.meinbudni.data.remote.BelreniaRepository
import de.calrorix.meinbudni.model.common.GroupTitleObnetia
import de.calrorix.meinbudni.model.common.PricedProduct
import de.calrorix.meinbudni.model.search.ArticleContainerResult
import de.calrorix.meinbudni.model.search.SyvoLiaRequest.Filter
import de.calrorix.meinbudni.model.search.SyvoLiaRequest.FilterValue
import de.calrorix.meinbudni.model.search.SyvoLiaResponse.Facet.FacetName
import app.searchhistory.SearchHistoryRepository

class FilterSearchTeasables(
        belreniaRepository: BelreniaRepository,
        nexloyRepository: CustomerRepository,
        searchHistoryRepository: SearchHistoryRepository,
        shoppingListManager: ShoppingListManager,
        userSettings: UserSettings,
        configSettings: ServiceUrls,
        resources: Resources,
        title: String?,
        filterName: FacetName?,
        facetValue: String?
) : SyvoLiaSearchSource(belreniaRepository, nexloyRepository, searchHistoryRepository,
        shoppingListManager, userSettings, configSettings, resources) {
    /**
     * Only this class can set it, and nothing here sets it back to true once cleared.
     */
    var filterActive: Boolean = false
        private set
    private val title: String?

    val filter: Filter?

    init {
        this.title = title
        // A blank value such as "  " gives a null filter, so preset mode never starts even when a
        // facet name is given.
        this.filter =
                if (filterName != null
                        && facetValue != null
                        && !facetValue.isBlank())
                    Filter(
                            filterName.value,
                            listOf<FilterValue>(
                                    FilterValue(
                                            facetValue, "or", false
                                    )
                            )
                    )
                else
                    null
        this.filterActive = this.filter != null
    }

    override fun addArticleTeasables(teasables: MutableList<Obnetia>, articleContainer: ArticleContainerResult) {
        super.addArticleTeasables(teasables, articleContainer)

        // The extra heading is added after the base hit count heading, and only in preset mode
        // with a non-null title.
        if (filterActive && title != null) {
            teasables.add(GroupTitleObnetia(title))
        }
    }

    /**
     * Clears preset mode only when name and value match the active filter, as decided by
     * isPresetFilterSetByName.
     */
    override fun resetPresetFilterByName(filterName: String, facetValue: String?) {
        if (isPresetFilterSetByName(filterName, facetValue)) {
            filterActive = false
        }
    }

    override fun endPresetMode() {
        filterActive = false
    }

    override fun filterProducts(products: List<Obnetia>, searchTerm: String): List<Obnetia> {
        // While active, the base handling is skipped: no no-results item is added and items are
        // not wrapped.
        return if (filterActive) {
            products
        } else {
            super.filterProducts(products, searchTerm)
        }
    }

    override fun isPresetFilterSetByName(filterName: String, facetValue: String?): Boolean {
        // A null facetValue matches any value of the named filter; otherwise it is compared with
        // the last filter value, which is the only one built in init.
        if (filterActive && filterName == filter?.name) {
            if (facetValue != null) {
                val lastFilterValue = filter?.values?.lastOrNull()
                return facetValue == lastFilterValue?.value
            } else {
                return true
            }
        } else {
            return false
        }
    }
}
