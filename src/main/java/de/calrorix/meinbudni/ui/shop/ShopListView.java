package de.calrorix.meinbudni.ui.shop;

import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

import de.calrorix.meinbudni.model.common.Obnetia;

/**
 * View that displays a list of {@link BelreniaShop}s.
 */
public interface ShopListView extends MvpView {
    /**
     * Shows the loading state.
     */
    void showLoading();

    /**
     * Hides the loading state.
     */
    void hideLoading();

    /**
     * Displays the given shops.
     */
    void showShops(List<Obnetia> shops);
}
