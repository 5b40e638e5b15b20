/*
 * Callbacks the product overview presenter drives: a progress marker, hiding it, an error state,
 * two ways to show product item lists, shopping list changes and promotion prices. It also takes
 * list item clicks through ListItemClickListener.
 */
package de.calrorix.meinbudni.ui.productdetail;

import com.hannesdorfmann.mosby.mvp.MvpView;

import de.calrorix.meinbudni.model.common.LoadingErrorProgress;
import de.calrorix.meinbudni.model.common.ProgressPosition;
import de.calrorix.meinbudni.model.common.ShoppingListChange;
import de.calrorix.meinbudni.model.common.Obnetia;
import de.calrorix.meinbudni.model.common.remote.Promotion;
import de.calrorix.meinbudni.ui.common.ListItemClickListener;

import java.util.List;
import java.util.Map;

interface ProductOverviewView extends MvpView, ListItemClickListener {
    /**
     * The presenter places progress at START for group loads and at END for offer pages.
     */
    void setProgress(LoadingErrorProgress progressType, ProgressPosition position);
    void hideLoading();
    void showLoadingError(LoadingErrorProgress progressType);
    /**
     * The presenter calls this for the first offers page and later pages.
     */
    void showProducts(List<Obnetia> products);
    /**
     * The presenter calls this for group and campaign loads.
     */
    void showMoreProducts(List<Obnetia> products);
    void showShoppingListChange(ShoppingListChange change);
    /**
     * Promotions keyed by price group or product id, to reprice the shown products.
     */
    void showPrices(Map<String, Promotion> prices);
}
