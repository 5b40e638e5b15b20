/*
 * Receives product clicks with tracking metadata, and through ShoppingListToggleListener, toggle
 * clicks on shopping list items.
 */
package de.calrorix.meinbudni.ui.main;

import app.activitytracking.TrackingMetaData;

import de.calrorix.meinbudni.model.common.remote.Product;

public interface ProductClickListener extends ShoppingListToggleListener{
    void onProductClicked(Product product, TrackingMetaData trackingMetaData);
}
