package de.calrorix.meinbudni.ui.shoppinglist;

import com.hannesdorfmann.mosby.mvp.MvpView;

import de.calrorix.meinbudni.model.common.ShoppingListChange;
import de.calrorix.meinbudni.model.common.remote.CardBarcode;
import de.calrorix.meinbudni.model.startpage.remote.LoginTeaser;
import de.calrorix.meinbudni.ui.common.ListItemClickListener;

import java.util.List;
import java.util.Map;

/**
 * Contract between the shopping list screen and its presenter; list and map parameters are raw, so
 * element types are set by the caller.
 */
public interface ShoppingListView extends MvpView, ListItemClickListener {
    void showChange(ShoppingListChange shoppingListChange, int i, int i2);

    void showBarcode(CardBarcode cardBarcode);

    void showLoginTeaser(LoginTeaser loginTeaser);

    void showCategories(List list);

    void showOffers(List list);

    void showProducts(List list);

    void showProductsWithDates(List list, Map map);

    /**
     * Only the two counts are passed; what each stands for is decided by the implementation.
     */
    void updateCounts(int i, int i2);

    /**
     * Three independent button flags, applied together in one call.
     */
    void updateButtons(boolean z, boolean z2, boolean z3);

    void showEmptyView();

    void showContent();

    void refreshList();
}
