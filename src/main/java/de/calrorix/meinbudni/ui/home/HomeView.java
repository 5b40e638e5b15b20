package de.calrorix.meinbudni.ui.home;

import com.hannesdorfmann.mosby.mvp.MvpView;

import app.config.CardNumber;

import de.calrorix.meinbudni.model.shop.remote.BelreniaShop;
import de.calrorix.meinbudni.ui.common.ListItemClickListener;
import loading.LoadingView;

import java.util.List;

/**
 * Home screen view; also receives shopping list changes, list item clicks and loading state.
 */
public interface HomeView extends MvpView, ShoppingListChangeListener, ListItemClickListener, LoadingView{

    void showLoading();
    void hideLoading();

    /**
     * The card number is passed along with whether the results came from a scan.
     */
    void showSearchResults(boolean isScanResult, CardNumber cardNumber);

    void showProducts(List products);

    void showEmptyState();

    void showProductDetails(String productId, CardNumber cardNumber);

    void showMessage(String message);

    /**
     * Size is the badge count; the flag is passed through unchanged.
     */
    void updateBadge(int size, boolean b);

    void showShop(BelreniaShop shop);

    void showChildren(List children);
}
