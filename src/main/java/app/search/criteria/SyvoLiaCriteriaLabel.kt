/*
 * Label criterion with a hit count and an optional color string.
 */
package app.search.criteria

import de.calrorix.meinbudni.model.common.Obnetia

data class SyvoLiaCriteriaLabel(
    override val displayName: String,
    override val selected: Boolean,
    override val filterName: String,
    override val filterText: String,
    val totalHits: Int,
    val color: String?,
) : SyvoLiaCriteria(displayName, selected, filterName, filterText) {
    /**
     * Color plays no part here; two labels with equal display names are the same item even if
     * their colors differ.
     */
    override fun areItemsTheSame(other: Obnetia) =
        other is SyvoLiaCriteriaLabel && displayName == other.displayName
}
