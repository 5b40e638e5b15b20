package app.ui.adapter;

import dagger.MembersInjector;

import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager;

/**
 * Sets the sync manager on a ShoppingListEntryHolder field directly instead of through a
 * constructor.
 */
public abstract class ShoppingListEntryInjector implements MembersInjector<ShoppingListEntryHolder> {

    public static void injectEntry(ShoppingListEntryHolder instance, ShoppingListManager syncManager){
        instance.syncManager = syncManager;
    }

}
