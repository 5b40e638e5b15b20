/*
 * Dagger members-injector helper whose static method writes an AnalyticsManager into a
 * ShoppingListInviteReceiveFragment's analytics field.
 */
package de.calrorix.meinbudni.ui.shoppinglist.sharing.invite;

import app.analytics.AnalyticsManager;

import dagger.MembersInjector;

public abstract class ShoppingListShareInviteReceiveInjector implements MembersInjector<ShoppingListInviteReceiveFragment> {

  public static void injectPresenter(
      ShoppingListInviteReceiveFragment instance, AnalyticsManager analytics) {
        instance.analytics = analytics;
  }
}
