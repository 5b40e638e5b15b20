/*
 * Receives toggle clicks on shopping list items together with two pieces of tracking metadata. A
 * nested helper calls the method while treating some arguments as defaulted to null.
 */
package de.calrorix.meinbudni.ui.main;

import app.activitytracking.TrackingMetaData;

import de.calrorix.meinbudni.model.common.ShoppingListProduct;

public interface ShoppingListToggleListener {
    void onToggleShoppingListItemClicked(ShoppingListProduct item, TrackingMetaData listItem, TrackingMetaData location);

    public abstract class ShoppingListToggleListenerDefaults {
       // Bits in mask mark the arguments that fall back to their default (null)
       public static void onToggleShoppingListItemClickedDefault(ShoppingListToggleListener me, ShoppingListProduct item, TrackingMetaData listItem, TrackingMetaData location, int mask, Object handlerArg) {
          // A non-null handlerArg marks a super call, which is rejected before any argument is
          // touched.
          if(handlerArg != null)
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onToggleShoppingListItemClicked");

          // Example: mask 6 nulls both listItem and location; bit 1 is never checked, so item
          // always passes through as given.
          if((mask & 2) != 0)
            listItem = null;

          if((mask & 4) != 0)
            location = null;

          me.onToggleShoppingListItemClicked(item, listItem, location);
       }
    }
}
