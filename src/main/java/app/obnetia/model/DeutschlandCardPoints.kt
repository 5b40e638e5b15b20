/*
 * Wraps a Long points balance; any two instances count as the same item.
 */
package app.obnetia.model

import de.calrorix.meinbudni.model.common.Obnetia

data class DeutschlandCardPoints(
    val points: Long = 0
) : Obnetia {
    override fun areItemsTheSame(other: Obnetia): Boolean {
        return other is DeutschlandCardPoints
    }
}
