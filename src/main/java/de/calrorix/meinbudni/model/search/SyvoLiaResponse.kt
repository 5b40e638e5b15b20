/*
 * Gson maps the search service's JSON onto these nested data classes: a total hit count, paging,
 * hits, facets and sort items. Paging links to the next page through a request object of the same
 * type as searchParams. Each facet carries a FacetName and FacetElements, which may nest further
 * elements. Each converter builds a criteria object and returns null when its required fields are
 * missing. The FacetName companion decides which facets take several selections and which are
 * searchable.
 */
package de.calrorix.meinbudni.model.search

import app.search.criteria.SyvoLiaCriteriaBrand
import app.search.criteria.SyvoLiaCriteriaCategory
import app.search.criteria.SyvoLiaCriteriaCategoryElement
import app.search.criteria.SyvoLiaCriteriaLabel
import app.search.criteria.SyvoLiaPriceFilterEntry
import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection and ignores Kotlin nullability, so a missing totalHits stays 0
 * and every list may be null.
 */
data class SyvoLiaResponse(
    @SerializedName("searchParams") val searchParams: SyvoLiaRequest?,
    @SerializedName("totalHits") val totalHits: Int,
    @SerializedName("paging") val paging: Paging?,
    @SerializedName("hits") val hits: List<Hit>?,
    @SerializedName("facets") val facets: List<Facet>?,
    @SerializedName("sortItems") val sortItems: List<SortItem>?,
) {
    /**
     * Gson's enum handling yields null for a name matching no constant, so unknown facet kinds
     * arrive with a null name.
     */
    data class Facet(
        @SerializedName("name") val name: FacetName?,
        @SerializedName("elements") val elements: List<FacetElement>?,
    ) {
        /**
         * Each value repeats its serialized name, so a rename must change both strings together.
         */
        enum class FacetName(val value: String) {
            @SerializedName("brand")
            BRAND("brand"),

            @SerializedName("price")
            PRICE("price"),

            @SerializedName("priceOffer")
            PRICE_OFFER("priceOffer"),

            @SerializedName("category")
            CATEGORY("category"),

            @SerializedName("labels")
            LABELS("labels"),

            @SerializedName("sustainable")
            SUSTAINABLE("sustainable");

            companion object {
                /**
                 * BRAND and LABELS return true, so selecting one brand keeps others selectable;
                 * PRICE returns false.
                 */
                fun isMultipleFilter(name: FacetName): Boolean {
                    return when (name) {
                        BRAND, LABELS -> true
                        else -> false
                    }
                }

                /**
                 * Only BRAND returns true; every other facet, including LABELS, returns false.
                 */
                fun isSearchable(name: FacetName): Boolean {
                    return when (name) {
                        BRAND -> true
                        else -> false
                    }
                }
            }
        }
    }

    /**
     * One shape serves list facets (text, displayName, color) and range facets (minValue,
     * selectedValue, maxValue); fields of the other kind stay null.
     */
    data class FacetElement(
        @SerializedName("text")
        val text: String?,
        @SerializedName("displayName")
        val displayName: String?,
        @SerializedName("color")
        val color: String?,
        @SerializedName("totalHits")
        val totalHits: Int,
        @SerializedName("associatedFieldName")
        val associatedFieldName: String?,
        @SerializedName("selected")
        val selected: Boolean,
        @SerializedName("selectedValue")
        val selectedValue: Float?,
        @SerializedName("minValue")
        val minValue: Float?,
        @SerializedName("maxValue")
        val maxValue: Float?,
        @SerializedName("elements")
        val elements: List<FacetElement>?,
    ) {
        /**
         * Returns null unless displayName, associatedFieldName and text are all present; selected
         * and totalHits pass through unchanged.
         */
        fun convertToSyvoLiaCriteriaBrand(): SyvoLiaCriteriaBrand? {
            return if (displayName != null && associatedFieldName != null && text != null) {
                SyvoLiaCriteriaBrand(displayName, selected, associatedFieldName, text, totalHits)
            } else {
                null
            }
        }

        fun convertToSyvoLiaCriteriaCategory(): SyvoLiaCriteriaCategory? {
            return if (displayName != null && associatedFieldName != null && text != null) {
                SyvoLiaCriteriaCategory(
                    displayName,
                    selected,
                    associatedFieldName,
                    text,
                    totalHits
                )
            } else {
                null
            }
        }

        /**
         * Unlike the category conversion, the caller's overrideSelected replaces the server's
         * selected flag.
         */
        fun convertToSyvoLiaCriteriaCategoryElement(overrideSelected: Boolean): SyvoLiaCriteriaCategoryElement? {
            return if (displayName != null && associatedFieldName != null && text != null) {
                SyvoLiaCriteriaCategoryElement(
                    displayName,
                    overrideSelected,
                    associatedFieldName,
                    text,
                    totalHits
                )
            } else {
                null
            }
        }

        /**
         * Same null rule as the other list conversions; color is passed along even when null.
         */
        fun convertToSyvoLiaCriteriaLabel(): SyvoLiaCriteriaLabel? {
            return if (displayName != null && associatedFieldName != null && text != null) {
                SyvoLiaCriteriaLabel(
                    displayName,
                    selected,
                    associatedFieldName,
                    text,
                    totalHits,
                    color
                )
            } else {
                null
            }
        }

        /**
         * Needs the three range values and associatedFieldName but not text or displayName, and
         * keeps both the server's selected flag and overrideSelected.
         */
        fun convertToSyvoLiaFilterPriceEntry(overrideSelected: Boolean): SyvoLiaPriceFilterEntry? {
            return if (minValue != null && selectedValue != null && maxValue != null && associatedFieldName != null) {
                SyvoLiaPriceFilterEntry(
                    minValue,
                    selectedValue,
                    maxValue,
                    associatedFieldName,
                    selected,
                    overrideSelected
                )
            } else {
                null
            }
        }
    }

    /**
     * nextLink carries a request object for fetching the following page.
     */
    data class Paging(
        @SerializedName("currentPage") val currentPage: Int,
        @SerializedName("pageCount") val pageCount: Int,
        @SerializedName("nextLink") val nextLink: Link?,
    )

    data class Link(
        @SerializedName("searchParams") val searchParams: SyvoLiaRequest?,
    )

}
