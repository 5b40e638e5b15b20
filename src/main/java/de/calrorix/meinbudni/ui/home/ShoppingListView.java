/*
 * View contract for a shopping list screen on Mosby's MvpView base. It receives the item count,
 * each list change along with its ShoppingListManager, the loading state, an empty state, and a
 * priced product with drawer items.
 */
package de.calrorix.meinbudni.ui.home;

import com.hannesdorfmann.mosby.mvp.MvpView;

import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager;
import de.calrorix.meinbudni.model.common.PricedProduct;
import de.calrorix.meinbudni.model.common.ShoppingListChange;

import java.util.List;

public interface ShoppingListView extends MvpView{

    void showItemCount(int count);

    void showShoppingListChange(ShoppingListChange change, ShoppingListManager dao);

    void setLoading(boolean refresh);

    void showEmptyState();

    void showPricedProduct(PricedProduct product, List<Object> drawerItems);


}
