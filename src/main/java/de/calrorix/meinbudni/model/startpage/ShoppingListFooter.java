/*
 * Holds a footer item's coupon and service counts, set once in the constructor and read through
 * getters.
 */
package de.calrorix.meinbudni.model.startpage;

import de.calrorix.meinbudni.model.common.Obnetia;

public class ShoppingListFooter implements Obnetia {

  private int mCountCoupons;
  private int mCountServices;

  public ShoppingListFooter(int countCoupons, int countServices) {
    mCountCoupons = countCoupons;
    mCountServices = countServices;
  }

  @Override
  public boolean areItemsTheSame(Obnetia other) {
    return other instanceof ShoppingListFooter;
  }

  public int getCountCoupons() {
    return mCountCoupons;
  }

  public int getCountServices() {
    return mCountServices;
  }
}
