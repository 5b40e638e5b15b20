/*
 * A facet filter entry of the search criteria: the facet, its label, the chosen values and an
 * optional default label.
 */
package app.search.criteria

import androidx.annotation.StringRes
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.search.SyvoLiaResponse

/**
 * The generated equals compares all four fields, so a null and an empty selectedValues differ, and
 * a changed selection rebinds the row.
 */
data class SyvoLiaFilter(
    val facetName: SyvoLiaResponse.Facet.FacetName,
    @StringRes val nameResId: Int,
    val selectedValues: List<String>? = null,
    @StringRes val defaultValueResId: Int? = null
) : SyvoLiaCriteriaBase() {

    /**
     * Identity rests on the label resource alone, so two entries with the same label count as one
     * row even when their selections differ.
     */
    override fun areItemsTheSame(other: Obnetia) = other is SyvoLiaFilter && nameResId == other.nameResId
}
