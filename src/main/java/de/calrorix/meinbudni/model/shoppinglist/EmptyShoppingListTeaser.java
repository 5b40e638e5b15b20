/*
 * Marks an empty shopping list teaser item; areItemsTheSame treats any other instance of this
 * class as the same item.
 */
package de.calrorix.meinbudni.model.shoppinglist;

import de.calrorix.meinbudni.model.common.Obnetia;

public class EmptyShoppingListTeaser implements Obnetia {
  @Override
  public boolean areItemsTheSame(Obnetia other) {
    return other instanceof EmptyShoppingListTeaser;
  }
}
