/*
 * Holds a list of products as one item; its sameness check ignores the list and matches any other
 * instance of this class.
 */
package de.calrorix.meinbudni.model.shoppinglist

import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.common.remote.Product

class ShoppingListProductToggle(
        val products: List<Product>
) : Obnetia {

    override fun areItemsTheSame(other: Obnetia): Boolean {
        return other is ShoppingListProductToggle
    }
}
