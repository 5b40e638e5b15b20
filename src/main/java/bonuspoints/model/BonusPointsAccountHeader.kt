/*
 * Header item with the point balance, redeem bounds and guidance fields; any two headers count as
 * the same item, whatever their values.
 */
package bonuspoints.model

import de.calrorix.meinbudni.model.common.Obnetia

data class BonusPointsAccountHeader(
    val points: Int,
    val pointsMinToRedeem: Int,
    val pointsMaxToRedeem: Int,
    val pointsGuidance: Int,
    val hasGatheredGuidancePoints: Boolean,
    val guidanceUrl: String?
) : Obnetia {
    override fun areItemsTheSame(other: Obnetia): Boolean {
        return other is BonusPointsAccountHeader
    }
}
