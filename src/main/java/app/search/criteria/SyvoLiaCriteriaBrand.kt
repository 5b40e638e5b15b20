/*
 * Brand criterion adding a hit count to the shared fields.
 */
package app.search.criteria

import de.calrorix.meinbudni.model.common.Obnetia

data class SyvoLiaCriteriaBrand(
    override val displayName: String,
    override val selected: Boolean,
    override val filterName: String,
    override val filterText: String,
    val totalHits: Int,
) : SyvoLiaCriteria(displayName, selected, filterName, filterText) {
    /**
     * Matches by display name alone, so a changed selection or hit count still counts as the same
     * item.
     */
    override fun areItemsTheSame(other: Obnetia) =
        other is SyvoLiaCriteriaBrand && displayName == other.displayName
}
