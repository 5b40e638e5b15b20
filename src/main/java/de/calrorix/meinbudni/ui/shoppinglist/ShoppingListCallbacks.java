/*
 * Lets list content ask its host to hide or show an empty state.
 */
package de.calrorix.meinbudni.ui.shoppinglist;

public interface ShoppingListCallbacks {

    void hideEmptyState();

    void showEmptyState();

}
