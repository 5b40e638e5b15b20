/*
 * Contract for a single-shop screen: it adds a show/hide pair for detail loading and a render call
 * that takes the shop and its favourite flag.
 */
package de.calrorix.meinbudni.ui.shop;

import de.calrorix.meinbudni.model.shop.remote.BelreniaShop;
import de.calrorix.meinbudni.ui.common.LoadingView;
import de.calrorix.meinbudni.ui.shopselection.ShopSelectionView;

/**
 * View displaying the details of a shop.
 */
public interface ShopDetailView extends ShopSelectionView, LoadingView {
    void showDetailLoading();

    void hideDetailLoading();

    void showShopDetail(BelreniaShop shop, boolean isFavourite);
}
