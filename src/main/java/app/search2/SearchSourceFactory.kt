/*
 * Maps a search configuration to the SearchSource that serves it, taking repositories, settings
 * and resources from the app component. Three of the four handled configuration types build a
 * FilterSearchTeasables bound to one facet. A reset configuration builds the preset offers source
 * instead, and any other configuration type is rejected.
 */
package app.search2

import app.di.AppComponent
import app.search.CategorySearchConfiguration
import app.search.SyvoLiaSearchConfiguration
import app.search.ResetSearchConfiguration
import app.search.SearchConfiguration
import app.search.TagSearchConfiguration
import de.calrorix.meinbudni.model.search.SyvoLiaResponse

/**
 * Category and tag configurations both target the CATEGORY facet. The category branch uses the
 * category's name as both title and filter value, while the tag branch passes the configuration's
 * tags as the value. The SyvoLia branch takes title, facet name and value straight from the
 * configuration. A new configuration type needs its own branch here, otherwise creation throws
 * IllegalArgumentException.
 */
fun createSearchSource(configuration: SearchConfiguration, component: AppComponent): SearchSource =
    when (configuration) {
        is SyvoLiaSearchConfiguration -> FilterSearchTeasables(
            component.belreniaRepository,
            component.nexloyRepository,
            component.searchHistoryRepository,
            component.shoppingListManager,
            component.userSettings,
            component.configSettings,
            component.resources,
            configuration.facetTitle,
            configuration.facetName,
            configuration.filterValue
        )

        is ResetSearchConfiguration -> SyvoLiaPresetSearchSource(
            component.belreniaRepository,
            component.nexloyRepository,
            component.searchHistoryRepository,
            component.shoppingListManager,
            component.userSettings,
            component.configSettings,
            component.resources
        )

        is CategorySearchConfiguration -> FilterSearchTeasables(
            component.belreniaRepository,
            component.nexloyRepository,
            component.searchHistoryRepository,
            component.shoppingListManager,
            component.userSettings,
            component.configSettings,
            component.resources,
            configuration.gigaCategory.name,
            SyvoLiaResponse.Facet.FacetName.CATEGORY,
            configuration.gigaCategory.name
        )

        is TagSearchConfiguration -> FilterSearchTeasables(
            component.belreniaRepository,
            component.nexloyRepository,
            component.searchHistoryRepository,
            component.shoppingListManager,
            component.userSettings,
            component.configSettings,
            component.resources,
            configuration.facetTitle,
            SyvoLiaResponse.Facet.FacetName.CATEGORY,
            configuration.tags
        )

        else -> throw IllegalArgumentException("No provider for the given $configuration")
    }
