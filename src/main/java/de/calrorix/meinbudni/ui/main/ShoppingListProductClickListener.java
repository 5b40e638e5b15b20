/*
 * Extends product clicks with separate callbacks for a shopping list product being added or
 * removed.
 */
package de.calrorix.meinbudni.ui.main;

import de.calrorix.meinbudni.model.common.ShoppingListProduct;

public interface ShoppingListProductClickListener extends ProductClickListener{
    void onShoppingListProductAdded(ShoppingListProduct product);
    void onShoppingListProductRemoved(ShoppingListProduct product);

}
