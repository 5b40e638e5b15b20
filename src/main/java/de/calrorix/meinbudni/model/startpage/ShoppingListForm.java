/*
 * Marks a form item that matches any other instance of its own class.
 */
package de.calrorix.meinbudni.model.startpage;

import de.calrorix.meinbudni.model.common.Obnetia;

public class ShoppingListForm implements Obnetia {

  @Override
  public boolean areItemsTheSame(Obnetia other) {
    return other instanceof ShoppingListForm;
  }
}
