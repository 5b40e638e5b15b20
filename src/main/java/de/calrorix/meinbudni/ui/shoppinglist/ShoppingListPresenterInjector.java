/*
 * Static setters, in MembersInjector form, that give ShoppingListChangeFragment its shopping list
 * manager and analytics manager, each by writing one package-visible field directly.
 */
package de.calrorix.meinbudni.ui.shoppinglist;

import app.analytics.AnalyticsManager;

import dagger.MembersInjector;

import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager;

public abstract class ShoppingListPresenterInjector implements MembersInjector<ShoppingListChangeFragment> {
    public static void injectLocalStore(ShoppingListChangeFragment instance, ShoppingListManager shoppingListManager) {
        instance.shoppingListManager = shoppingListManager;
    }

    public static void injectRepository(ShoppingListChangeFragment instance, AnalyticsManager analyticsManager) {
        instance.analytics = analyticsManager;
    }
}
