/*
 * Wraps a remote shop with two display flags, both false by default, for comparison through
 * Obnetia.
 */
package de.calrorix.meinbudni.model.shop

import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.shop.remote.BelreniaShop

data class MyBelreniaShop @JvmOverloads constructor(
    val belreniaShop: BelreniaShop,
    val showOpeningHours: Boolean = false,
    val showDistanceToCurrentLocation: Boolean = false
) : Obnetia {

    /**
     * Matches on shop id alone, so entries that differ only in their flags still count as the same
     * item.
     */
    override fun areItemsTheSame(other: Obnetia): Boolean {
        return other is MyBelreniaShop  && belreniaShop.id == other.belreniaShop.id
    }
}
