/*
 * Sum row data; any two PeldaRelSum values count as the same item.
 */
package app.peldarel

import de.calrorix.meinbudni.model.common.Obnetia

data class PeldaRelSum(val sum: Int, val productCount: Int) : Obnetia {

    override fun areItemsTheSame(other: Obnetia) = other is PeldaRelSum
}
