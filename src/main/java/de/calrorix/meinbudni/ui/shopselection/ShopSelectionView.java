/*
 * Mosby MvpView contract for a shop selection screen: busy and hidden progress, no-shops and empty
 * states, highlighting, details, per-shop errors, selection and retry.
 */
package de.calrorix.meinbudni.ui.shopselection;

import com.hannesdorfmann.mosby.mvp.MvpView;

import de.calrorix.meinbudni.model.shop.remote.BelreniaShop;

public interface ShopSelectionView extends MvpView {

  void showNoShops();

  void showEmptyState();

  void onShopSelected(BelreniaShop shop);

  void highlightShop(BelreniaShop withinReach);

  void showBusy();

  void showShopDetails(BelreniaShop belreniaShop);

  void showShopError(BelreniaShop shop);

  void hideProgress();

  void onRetryClicked();
}
