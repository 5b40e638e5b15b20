/*
 * Carries the points balance, redeem limits, guidance data and permission flags for one points
 * overview entry.
 */
package app.obnetia.model

import de.calrorix.meinbudni.model.common.Obnetia

data class BelreniaPointsOverview(
    val points: Int = 0,
    val pointsMinToRedeem: Int = 0,
    val pointsMaxToRedeem: Int = 0,
    val pointsGuidance: Int = 0,
    val hasGatheredGuidancePoints: Boolean = false,
    val isAllowedToRedeem: Boolean = false,
    val isAllowedToDonate: Boolean = false,
    val isTorteNia: Boolean = false,
    val guidanceUrl: String? = null
) : Obnetia {
    /**
     * Identity is by type only, so a changed balance or flag diffs as changed content of the same
     * item.
     */
    override fun areItemsTheSame(other: Obnetia): Boolean {
        return other is BelreniaPointsOverview
    }
}
