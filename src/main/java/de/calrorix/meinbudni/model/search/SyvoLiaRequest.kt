/*
 * Holds the search request body that Gson turns into JSON, with branch, query text, filters, sort
 * order and paging, plus nested filter and sort types.
 */
package de.calrorix.meinbudni.model.search

import com.google.gson.annotations.SerializedName

data class SyvoLiaRequest(
    @SerializedName("branchId") val branchId: Int,
    @SerializedName("query") val query: String,
    @SerializedName("filters") val filters: List<Filter>,
    @SerializedName("sortItems") val sortItems: List<SortValue>,
    @SerializedName("page") val page: Int = 1,
    @SerializedName("hitsPerPage") val hitsPerPage: Int = 20,
    @SerializedName("identifier") val identifier: String = "app"
) {
    /**
     * Checks only the first filter with this name, so a later filter of the same name is ignored;
     * a null name or value matches nothing, and the `== true` turns a missing filter into false.
     */
    fun containsFilter(name: String?, value: String?): Boolean =
        filters.firstOrNull { it.name == name }
            ?.values?.any { it.value == value } == true

    data class Filter(
        @SerializedName("name") val name: String,
        @SerializedName("values") val values: List<FilterValue>
    )

    /**
     * Unless set, a value is combined as "or" and included.
     */
    data class FilterValue(
        @SerializedName("value") val value: String,
        @SerializedName("type") val type: String = "or",
        @SerializedName("exclude") val exclude: Boolean = false
    )

    data class SortValue(
        @SerializedName("name") val name: String,
        @SerializedName("order") val order: String
    )
}
