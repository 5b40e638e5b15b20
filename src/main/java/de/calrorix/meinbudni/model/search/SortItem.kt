/*
 * Gson-mapped sort option from search results that converts into a SortOption carrying a label
 * resource, sort name, sort order and selection flag.
 */
package de.calrorix.meinbudni.model.search

import app.search.criteria.SortOption

import com.google.gson.annotations.SerializedName

import de.calrorix.meinbudni.ui.syvolia.toSortLabelRes

data class SortItem(
    @SerializedName("description")
    val description: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("order")
    val order: String?,
    @SerializedName("selected")
    val selected: Boolean,
) {
    fun convertToSyvoLiaFilterSortEntry(): SortOption? {
        val resName = toSortLabelRes()
        // Returns null whenever toSortLabelRes finds no label, or name or order is missing, so
        // such options are dropped.
        return if (resName == null || name == null || order == null)
            null
        else
            SortOption(
                nameResId = resName,
                sortName = name,
                sortOrder = order,
                selected = selected,
            )
    }
}
