/*
 * Wraps any criterion as a tag item.
 */
package app.search.criteria

import de.calrorix.meinbudni.model.common.Obnetia

data class SyvoLiaCriteriaTag(val criteria: SyvoLiaCriteria) : Obnetia {
    /**
     * Tags wrapping a brand and a category with one display name count as the same item.
     */
    override fun areItemsTheSame(other: Obnetia) =
        other is SyvoLiaCriteriaTag && criteria.displayName == other.criteria.displayName
}
