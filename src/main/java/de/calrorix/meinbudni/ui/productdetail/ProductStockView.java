package de.calrorix.meinbudni.ui.productdetail;

import de.calrorix.meinbudni.ui.common.BaseView;

import java.util.List;

/**
 * View contract for showing product stock, with a separate state for no stock.
 */
public interface ProductStockView extends BaseView {

    void showProgress();

    void hideProgress();

    void showProductStocks(List stocks);

    /**
     * Shown instead of an empty stock list.
     */
    void showEmptyStock();
}
