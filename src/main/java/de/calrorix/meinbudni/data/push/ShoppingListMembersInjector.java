/*
 * Sets a snackbar's shopping list manager field through a static setter, following Dagger's
 * MembersInjector contract.
 */
package de.calrorix.meinbudni.data.push;

import dagger.MembersInjector;

import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager;

public abstract class ShoppingListMembersInjector implements MembersInjector<ShoppingListSnackbar> {

  public static void injectShoppingList(ShoppingListSnackbar instance,
      ShoppingListManager shoppingList) {
    instance.shoppingListManager = shoppingList;
  }
}
