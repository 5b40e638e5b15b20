/*
 * Builds search request filters and sort values from criteria and sort options, and turns response
 * facets and meta information into facet models and filter chips. toFacetModel picks a criteria
 * conversion by facet name, and toFilterFacet builds each chip's text from the active filters or
 * the selected elements. The meta information extractors read data only from SyvoLia meta
 * information that has a last result.
 */
package de.calrorix.meinbudni.ui.search

import app.search.criteria.SyvoLiaCriteria
import app.search.criteria.SyvoLiaCriteriaBrand
import app.search.criteria.SyvoLiaCriteriaLabel
import app.search.criteria.SyvoLiaCriteriaTag
import app.search.criteria.SyvoLiaFilter
import app.search.criteria.SyvoLiaPriceFilterEntry
import app.search.criteria.SortOption
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.search.SyvoLiaMetaInformation
import de.calrorix.meinbudni.model.search.SyvoLiaRequest
import de.calrorix.meinbudni.model.search.SyvoLiaResponse
import de.calrorix.meinbudni.model.search.MetaInformation
import de.calrorix.meinbudni.model.search.SortItem

/**
 * Each selection becomes one non-excluded "or" value that holds the criterion's filter text.
 */
internal fun SyvoLiaCriteria.toSelectionFilter() = SyvoLiaRequest.Filter(
    name = filterName,
    values = listOf(SyvoLiaRequest.FilterValue(value = filterText, type = "or", exclude = false))
)

/**
 * The range is sent as the text "[minValue, upperBound]". The upper bound comes from the caller,
 * not from the entry.
 */
internal fun SyvoLiaPriceFilterEntry.toRangeFilter(upperBound: Float) = SyvoLiaRequest.Filter(
    name = filterName,
    values = listOf(
        SyvoLiaRequest.FilterValue(value = "[$minValue, $upperBound]", type = "or", exclude = false)
    )
)

internal fun SortOption.toSortValue() = SyvoLiaRequest.SortValue(name = sortName, order = sortOrder)

// Display text of the active filter for this facet: the selected element, followed by its
// selected sub-element if that one is part of the filter.
internal fun SyvoLiaResponse.Facet.describeSelection(
    activeFilters: List<SyvoLiaRequest.Filter>
): String? {
    // Without an active filter named like this facet there is no text.
    val filter = activeFilters.find { it.name == name?.value } ?: return null
    val selectedFacet = elements?.find { it.selected }
    // Only the first sub-element that is both selected and listed among the filter's values
    // counts.
    val selectedCategoryName = selectedFacet?.elements?.find {
        it.selected && filter.values.any { v -> v.value == it.text }
    }
    // Example: selected element "Care" with matching sub-element "Hair" gives "Care ... Hair".
    // Without such a sub-element it gives just "Care", and it gives null when no element is
    // selected.
    return if (selectedFacet != null && selectedCategoryName != null) {
        "${selectedFacet.displayName} ... ${selectedCategoryName.displayName}"
    } else {
        selectedFacet?.displayName
    }
}

/**
 * Null for any other kind of meta information or when there is no last result.
 */
internal fun MetaInformation.extractFacets(): List<SyvoLiaResponse.Facet>? = (this as? SyvoLiaMetaInformation)?.lastResult?.facets

/**
 * Anything that is not SyvoLia meta information, or has no last result, counts as zero hits.
 */
internal fun MetaInformation.extractTotalHits(): Int = (this as? SyvoLiaMetaInformation)?.lastResult?.totalHits ?: 0

/**
 * Null both when elements is null and when no selected element has a display name, so callers
 * never get an empty list.
 */
internal fun SyvoLiaResponse.Facet.selectedDisplayNames(): List<String>? =
    elements?.filter { it.selected }?.mapNotNull { it.displayName }?.takeIf { it.isNotEmpty() }

internal fun MetaInformation.extractSortItems(): List<SortItem>? = (this as? SyvoLiaMetaInformation)?.lastResult?.sortItems

/**
 * Only selected elements of a LABELS or BRAND facet become criteria. Any other facet yields an
 * empty list.
 */
internal fun SyvoLiaResponse.Facet.toSelectedCriteria(): List<SyvoLiaCriteria>? = elements?.mapNotNull {
    when {
        it.selected && name == SyvoLiaResponse.Facet.FacetName.LABELS -> it.convertToSyvoLiaCriteriaLabel()
        it.selected && name == SyvoLiaResponse.Facet.FacetName.BRAND -> it.convertToSyvoLiaCriteriaBrand()
        else -> null
    }
}

/**
 * Each element contributes its own category criterion followed by its sub-elements' criteria. A
 * sub-element is marked selected when the last request filters the parent's associated field by
 * the sub-element's text, and it is not marked when there is no last request.
 */
internal fun SyvoLiaResponse.Facet.toCategoryCriteria(
    lastRequest: SyvoLiaRequest?
): List<SyvoLiaCriteria>? = elements?.flatMap { criteria ->
    listOfNotNull(criteria.convertToSyvoLiaCriteriaCategory()) +
        (criteria.elements?.mapNotNull { subcriteria ->
            subcriteria.convertToSyvoLiaCriteriaCategoryElement(
                overrideSelected = lastRequest?.containsFilter(criteria.associatedFieldName, subcriteria.text) ?: false
            )
        } ?: emptyList())
}

internal fun SyvoLiaResponse.Facet.toBrandCriteria(): List<SyvoLiaCriteriaBrand>? = elements?.mapNotNull {
    it.convertToSyvoLiaCriteriaBrand()
}

internal fun SyvoLiaResponse.Facet.toLabelCriteria(): List<SyvoLiaCriteriaLabel>? = elements?.mapNotNull {
    it.convertToSyvoLiaCriteriaLabel()
}

/**
 * Empty or null criteria give no model. Brand models carry the selected brands as criteria and
 * also as tags, while label models carry no tags. Facets with other names give null.
 */
internal fun SyvoLiaResponse.Facet.toFacetModel(lastRequest: SyvoLiaRequest?): FacetModel? = when (name) {
    SyvoLiaResponse.Facet.FacetName.CATEGORY -> {
        toCategoryCriteria(lastRequest)?.takeIf { it.isNotEmpty() }?.let { FacetModel(it) }
    }
    SyvoLiaResponse.Facet.FacetName.BRAND -> {
        toBrandCriteria()?.takeIf { it.isNotEmpty() }?.let { baseElements ->
            val selectedItems = toSelectedCriteria()
            FacetModel(
                baseElements,
                selectedCriteria = selectedItems,
                tags = selectedItems?.map { SyvoLiaCriteriaTag(it) }
            )
        }
    }
    SyvoLiaResponse.Facet.FacetName.LABELS -> {
        toLabelCriteria()?.takeIf { it.isNotEmpty() }?.let { baseElements ->
            FacetModel(
                baseElements,
                selectedCriteria = toSelectedCriteria()
            )
        }
    }
    else -> null
}

/**
 * Category chips show the combined selection text and pass a default value resource. Brand and
 * label chips list every selected display name, and other facets get no chip.
 */
internal fun SyvoLiaResponse.Facet.toFilterFacet(
    activeFilters: List<SyvoLiaRequest.Filter>
): SyvoLiaFilter? = when (name) {
    SyvoLiaResponse.Facet.FacetName.CATEGORY -> SyvoLiaFilter(
        name,
        R.string.fact_finder_filter_facet_category,
        describeSelection(activeFilters)?.let { listOf(it) },
        R.string.fact_finder_filter_facet_category_default_value
    )
    SyvoLiaResponse.Facet.FacetName.BRAND -> SyvoLiaFilter(
        name,
        R.string.fact_finder_filter_facet_brand,
        selectedDisplayNames()
    )
    SyvoLiaResponse.Facet.FacetName.LABELS -> SyvoLiaFilter(
        name,
        R.string.fact_finder_filter_facet_labels,
        selectedDisplayNames()
    )
    else -> null
}
