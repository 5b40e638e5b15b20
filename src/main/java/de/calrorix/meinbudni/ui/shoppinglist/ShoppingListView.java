/*
 * Contract for the shopping list screen under Mosby MVP. A presenter pushes into it categories,
 * offers, products (optionally with per-item dates), counts, button states, barcode and login
 * content, and switches between empty and content display. Because it also extends
 * ListItemClickListener, an implementation receives list item clicks as well as these display
 * calls.
 */
package de.calrorix.meinbudni.ui.shoppinglist;

import com.hannesdorfmann.mosby.mvp.MvpView;

import de.calrorix.meinbudni.model.common.ShoppingListChange;
import de.calrorix.meinbudni.model.common.remote.CardBarcode;
import de.calrorix.meinbudni.model.common.remote.GigaCategory;
import de.calrorix.meinbudni.model.common.remote.Promotion;
import de.calrorix.meinbudni.model.startpage.remote.LoginTeaser;
import de.calrorix.meinbudni.ui.common.ListItemClickListener;

import de.calrorix.meinbudni.model.common.Obnetia;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface ShoppingListView extends MvpView, ListItemClickListener {
    void showChange(ShoppingListChange shoppingListChange, int i, int i2);

    void showCardBarcode(CardBarcode cardBarcode);

    void showLoginHint();

    void showLoginTeaser(LoginTeaser loginTeaser);

    void showCategories(List<Obnetia> list);

    void showOffers(List<Obnetia> list);

    void showProducts(List<GigaCategory> list);

    void showProductsWithDates(List<Obnetia> list, Map<Long, Date> map);

    void updateCounts(int i, int i2);

    void updateButtons(boolean z, boolean z2, boolean z3);

    void showEmptyView();

    void showContent();

    void refreshList();

    /**
     * The promotions of the selected shop, keyed as the repository groups them; their articles are
     * marked as offers on the list.
     */
    void showPromotions(Map<String, Promotion> promotions);
}
