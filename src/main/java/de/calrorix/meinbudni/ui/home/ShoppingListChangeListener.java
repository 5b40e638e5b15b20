/*
 * Receives each shopping list change so the listener can react.
 */
package de.calrorix.meinbudni.ui.home;

import de.calrorix.meinbudni.model.common.ShoppingListChange;

public interface ShoppingListChangeListener {
    void onShoppingListChanged(ShoppingListChange shoppingListChange);

}
