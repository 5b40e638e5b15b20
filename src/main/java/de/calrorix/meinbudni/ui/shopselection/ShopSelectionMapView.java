/*
 * Shop selection view that can also place a given shop on a map.
 */
package de.calrorix.meinbudni.ui.shopselection;

import de.calrorix.meinbudni.model.shop.remote.BelreniaShop;

public interface ShopSelectionMapView extends ShopSelectionView {
  void showShopOnMap(BelreniaShop shop);
}
