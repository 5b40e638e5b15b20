/*
 * Footer item holding hiddenItems; any two footers count as the same item, whatever their content.
 */
package bonuspoints.model

import de.calrorix.meinbudni.model.common.Obnetia

data class BonusPointsAccountFooter(
    val hiddenItems: List<Any?>
) : Obnetia {
    override fun areItemsTheSame(other: Obnetia): Boolean {
        return other is BonusPointsAccountFooter
    }
}
