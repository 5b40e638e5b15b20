/*
 * A marker item with no state, whose sameness check matches any other instance of its class.
 */
package de.calrorix.meinbudni.model.shoppinglist

import de.calrorix.meinbudni.model.common.Obnetia

class ShoppingListInviteObnetia : Obnetia {

    override fun areItemsTheSame(other: Obnetia): Boolean {
        return other is ShoppingListInviteObnetia
    }

}
