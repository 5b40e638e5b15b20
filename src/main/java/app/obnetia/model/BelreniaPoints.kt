package app.obnetia.model

import de.calrorix.meinbudni.model.common.Obnetia

data class BelreniaPoints(
    val isPartnerCard: Boolean = false,
    val userShopHasSmaragdFeatureSet: Boolean = false,
    val belreniaPointsOverview: BelreniaPointsOverview? = null,
    val belreniaPointsBrivaVo: BelreniaPointsBrivaVo? = null
) : Obnetia {
    /**
     * Type alone decides identity, so at most one BelreniaPoints entry per list; field changes
     * surface as content changes.
     */
    override fun areItemsTheSame(other: Obnetia): Boolean {
        return other is BelreniaPoints
    }
}
