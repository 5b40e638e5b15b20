/*
 * View contract for a product's stock screen: progress, a loading error, a list of shops, or an
 * empty-stock state.
 */
package de.calrorix.meinbudni.ui.productdetail;

import de.calrorix.meinbudni.ui.common.BaseView;

import de.calrorix.meinbudni.model.shop.remote.BelreniaShop;

import java.util.List;

public interface ProductStockView extends BaseView {

    void showProgress();

    void showLoadingError();

    void showProductStocks(List<BelreniaShop> stocks);

    void showEmptyStock();
}
