/*
 * Carries a showLeave flag, yet its sameness check matches any other instance, so a changed flag
 * still counts as the same item.
 */
package de.calrorix.meinbudni.model.shoppinglist

import de.calrorix.meinbudni.model.common.Obnetia

data class ShoppingListOptionObnetia(
        val showLeave: Boolean
) : Obnetia {

    override fun areItemsTheSame(other: Obnetia): Boolean {
        return other is ShoppingListOptionObnetia
    }
}
