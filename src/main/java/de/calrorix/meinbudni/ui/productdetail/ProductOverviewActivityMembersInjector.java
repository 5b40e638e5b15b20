/*
 * Static setters for Dagger's members injection into ProductOverviewActivity. They write
 * ServiceUrls, ShopUrls and ShoppingListManager into package-visible fields. The activity requests
 * injection before building its adapter, which reads imageLoader and shoppingList.
 */
package de.calrorix.meinbudni.ui.productdetail;

import app.config.ServiceUrls;

import app.deeplink.ShopUrls;

import dagger.MembersInjector;

import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager;

public abstract class ProductOverviewActivityMembersInjector implements MembersInjector<ProductOverviewActivity> {
  public static void injectUserPreferences(ProductOverviewActivity instance,
      ServiceUrls userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectImageLoader(ProductOverviewActivity instance, ShopUrls imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectShoppingList(ProductOverviewActivity instance,
      ShoppingListManager shoppingList) {
    instance.shoppingList = shoppingList;
  }
}
