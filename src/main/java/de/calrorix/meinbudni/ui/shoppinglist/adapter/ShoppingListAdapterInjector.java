/*
 * Static setters that fill ShoppingListAdapter's two @Inject fields by direct assignment. The
 * adapter reads localStore for checked states and counts, and repository for expand and collapse
 * tracking.
 */
package de.calrorix.meinbudni.ui.shoppinglist.adapter;

import app.analytics.AnalyticsManager;

import dagger.MembersInjector;

import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager;

public abstract class ShoppingListAdapterInjector implements MembersInjector<ShoppingListAdapter> {
    public static void injectLocalStore(ShoppingListAdapter instance, ShoppingListManager shoppingListManager) {
        instance.localStore = shoppingListManager;
    }

    public static void injectRepository(ShoppingListAdapter instance, AnalyticsManager analyticsManager) {
        instance.repository = analyticsManager;
    }
}
