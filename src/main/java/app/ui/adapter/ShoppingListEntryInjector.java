package app.ui.adapter;

import dagger.MembersInjector;

import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager;

/**
 * Sets the sync manager on a ShoppingListToggleAdapterDelegate field directly instead of through a
 * constructor.
 */
public abstract class ShoppingListEntryInjector implements MembersInjector<ShoppingListToggleAdapterDelegate> {

    public static void injectEntry(ShoppingListToggleAdapterDelegate instance, ShoppingListManager syncManager){
        instance.shoppingListManager = syncManager;
    }

}
