/*
 * Builds a ProductOverviewPresenter through a static create method that passes its four
 * dependencies straight to the constructor.
 */
package de.calrorix.meinbudni.ui.productdetail;

import android.content.res.Resources;

import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager;
import de.calrorix.meinbudni.data.remote.CustomerRepository;
import de.calrorix.meinbudni.data.remote.BelreniaRepository;

import javax.inject.Provider;

public abstract class ProductOverviewPresenterFactory
        implements Provider {

    public static ProductOverviewPresenter create(
    BelreniaRepository remoteApi,
    CustomerRepository preferences,
    ShoppingListManager shoppingListStore,
    Resources resources) {
        // The argument order matches the constructor: repository, customer repository, shopping
        // list store, resources.
        return new ProductOverviewPresenter(remoteApi, preferences, shoppingListStore, resources);
    }
}
