/*
 * Writes dependencies straight into CartStageActivity's fields through static methods, so those
 * fields must be reachable from this package. The class is abstract and has no instances.
 * injectShopUrls stores its ShopUrls argument in the field named imageResizer.
 */
package cartstage;

import app.deeplink.ShopUrls;
import dagger.MembersInjector;
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager;
import de.calrorix.meinbudni.ui.cartstage.CartStageActivity;

/**
 * Sets the injected fields of CartStageActivity; each method writes one field.
 */
public abstract class CartStageActivityMembersInjector implements MembersInjector<CartStageActivity> {
    public static void injectPresenter(CartStageActivity instance, CartStagePresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectShopUrls(CartStageActivity instance, ShopUrls imageResizer) {
        instance.imageResizer = imageResizer;
    }

    public static void injectShoppingListManager(CartStageActivity instance, ShoppingListManager shoppingListManager) {
        instance.shoppingListManager = shoppingListManager;
    }
}
