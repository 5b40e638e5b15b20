/*
 * Bundles guidance points, a guidance URL and a per-category breakdown into one list entry.
 */
package app.obnetia.model

import de.calrorix.meinbudni.model.common.Obnetia

data class BelreniaPointsBrivaVo(
    val pointsGuidance: Int = 0,
    val hasGatheredGuidancePoints: Boolean = false,
    val guidanceUrl: String? = null,
    val categories: List<BelreniaPointsBrivaVoCategory> = emptyList()
) : Obnetia {
    /**
     * Type alone decides identity, so any field change diffs as changed content.
     */
    override fun areItemsTheSame(other: Obnetia): Boolean {
        return other is BelreniaPointsBrivaVo
    }
}
