/*
 * Wraps the regular product search in a preset mode that starts switched on. While it is on, pages
 * come from the paged offers call, the list gets only a current-offers title, neither query check
 * passes, and product filtering is skipped. After endPresetMode every override defers to the
 * parent search, and nothing in this class switches preset mode back on.
 */
package app.search2

import de.calrorix.meinbudni.model.common.Obnetia
import app.searchhistory.SearchHistoryRepository
import android.content.res.Resources
import app.config.ServiceUrls
import app.config.UserSettings
import app.deeplink.TextFormats
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager
import de.calrorix.meinbudni.data.remote.CustomerRepository
import de.calrorix.meinbudni.data.remote.BelreniaRepository
import de.calrorix.meinbudni.model.common.GroupTitleObnetia
import de.calrorix.meinbudni.model.search.ArticleContainerResult
import de.calrorix.meinbudni.model.search.MetaInformation
import rx.Observable

class SyvoLiaPresetSearchSource(
    private val belreniaRepository: BelreniaRepository,
    nexloyRepository: CustomerRepository,
    searchHistoryRepository: SearchHistoryRepository,
    shoppingListSyncManager: ShoppingListManager,
    userSettings: UserSettings,
    configSettings: ServiceUrls,
    private val resources: Resources
) :
    SyvoLiaSearchSource(
        belreniaRepository,
        nexloyRepository,
        searchHistoryRepository,
        shoppingListSyncManager,
        userSettings,
        configSettings,
        resources
    ) {
    // while set, the paged offers are shown instead of fact finder results
    private var presetMode: Boolean = true


    override fun isQueryTooShort(query: String): Boolean {
        // In preset mode no query counts as too short. For example, "ab" returns false here but
        // true once endPresetMode has run.
        return !presetMode && super.isQueryTooShort(query)
    }

    override fun addArticleTeasables(
        teasables: MutableList<Obnetia>,
        articleContainer: ArticleContainerResult
    ) {
        if (presetMode) {

            teasables.add(
                GroupTitleObnetia(
                    TextFormats.currentOffersTitle(
                        articleContainer.validityEndDate,
                        resources
                    )
                )
            )

        } else {
            super.addArticleTeasables(teasables, articleContainer)
        }

    }

    override fun searchPage(
        metaInformation: MetaInformation,
        activeFilters: List<Any>,
        activeSortFilter: List<Any>,
        page: Int
    ): Observable<ArticleContainerResult> {
        return if (presetMode) {
            // A fixed page size of 20 turns the page index into an offset: page 0 starts at 0 and
            // page 3 at 60. Meta information, filters and sort are ignored on this path.
            belreniaRepository.fetchPagedOffers(page * 20, 20)
        } else {
            super.searchPage(metaInformation, activeFilters, activeSortFilter, page)
        }

    }

    override fun isQueryLongEnough(query: String): Boolean {
        return !presetMode && super.isQueryLongEnough(query)
    }

    override fun endPresetMode() {
        // This is a one-way switch: from now on searchPage, addArticleTeasables, filterProducts
        // and both query checks use the parent's search.
        presetMode = false;
    }

    override fun filterProducts(
        products: List<Obnetia>,
        searchTerm: String
    ): List<Obnetia> {
        // While in preset mode, products come back unchanged whatever the search term.
        return if (!presetMode) super.filterProducts(products, searchTerm) else products
    }
}
