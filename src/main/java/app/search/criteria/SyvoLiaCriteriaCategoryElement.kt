/*
 * Category-element criterion with a hit count beside the shared fields.
 */
package app.search.criteria

import de.calrorix.meinbudni.model.common.Obnetia

data class SyvoLiaCriteriaCategoryElement(
    override val displayName: String,
    override val selected: Boolean,
    override val filterName: String,
    override val filterText: String,
    val totalHits: Int,
) : SyvoLiaCriteria(displayName, selected, filterName, filterText) {
    /**
     * The same-item check compares display names only and ignores selected, filterName, filterText
     * and totalHits, so toggling selection keeps identity.
     */
    override fun areItemsTheSame(other: Obnetia) =
        other is SyvoLiaCriteriaCategoryElement && displayName == other.displayName
}
