/*
 * Category criterion adding a hit count to the shared fields.
 */
package app.search.criteria

import de.calrorix.meinbudni.model.common.Obnetia

data class SyvoLiaCriteriaCategory(
    override val displayName: String,
    override val selected: Boolean,
    override val filterName: String,
    override val filterText: String,
    val totalHits: Int,
) : SyvoLiaCriteria(displayName, selected, filterName, filterText) {
    /**
     * Only another category with an equal display name matches; a brand with that name does not.
     */
    override fun areItemsTheSame(other: Obnetia) =
        other is SyvoLiaCriteriaCategory && displayName == other.displayName
}
