package app.search.criteria

import de.calrorix.meinbudni.model.common.Obnetia

/**
 * The module groups all price entries, including the offers entry, as a single list item.
 */
data class FilterGroup(
    val priceFilters: List<SyvoLiaPriceFilterEntry>
): SyvoLiaCriteriaBase() {

    /**
     * Any two price modules count as the same item.
     */
    override fun areItemsTheSame(other: Obnetia): Boolean = other is FilterGroup

    /**
     * Returns the first offers entry, or null when there is none.
     */
    fun findForOffersFilter(): SyvoLiaPriceFilterEntry? = priceFilters.firstOrNull { it.isForOffers }

    // Selected entry, else the first non-offers entry, else the last entry
    fun findSelectedFilter() = priceFilters.firstOrNull { it.selected } ?: priceFilters.firstOrNull { !it.isForOffers } ?: priceFilters.last()
}
