/*
 * One category share in the breakdown, with an optional color.
 */
package app.obnetia.model

import de.calrorix.meinbudni.model.common.Obnetia

data class BelreniaPointsBrivaVoCategory(
    val name: String,
    val color: Int?,
    val percentage: Int,
    val numberOfItems: Int
) : Obnetia {
    /**
     * Name is the identity key, so a renamed category diffs as a removal plus an insertion.
     */
    override fun areItemsTheSame(other: Obnetia): Boolean {
        return other is BelreniaPointsBrivaVoCategory && other.name == name
    }
}
