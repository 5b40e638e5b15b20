/*
 * MVP contract for a product detail screen that also receives list item clicks through
 * ListItemClickListener. The screen gets the loaded ProductDetail, stock state, seals, teasers,
 * guide teaser, additional and upselling items and promotion prices. It toggles loading, generic
 * error, invalid-data and biocide-warning states, and closeScreen ends it.
 */
package de.calrorix.meinbudni.ui.productdetail;

import com.hannesdorfmann.mosby.mvp.MvpView;

import de.calrorix.meinbudni.model.common.SealsGroup;
import de.calrorix.meinbudni.model.common.ShoppingListChange;
import de.calrorix.meinbudni.model.productdetail.AdditionalProductsClusterModuleItem;
import de.calrorix.meinbudni.model.productdetail.ProductDetail;
import de.calrorix.meinbudni.model.productdetail.UpsellingClusterModuleItem;
import de.calrorix.meinbudni.model.productdetail.remote.Stock;
import de.calrorix.meinbudni.model.startpage.remote.GuideTeaser;
import de.calrorix.meinbudni.ui.common.ListItemClickListener;

import de.calrorix.meinbudni.model.common.remote.Promotion;

import java.util.List;
import java.util.Map;

import org.threeten.bp.ZonedDateTime;

public interface ProductDetailView extends MvpView, ListItemClickListener {

    void showProductDetail(ProductDetail detail);

    void showStockState(Stock.StockState stockState);

    void closeScreen();

    void showLoading();

    void hideLoading();

    void showError();

    void showTeasers(List<Object> teasers);

    /**
     * Gets the changed shopping-list entry together with a target position and the new quantity,
     * so a single row can be updated instead of the whole list.
     */
    void updateShoppingListQuantity(ShoppingListChange productInList, int targetPosition, int quantity);

    void showSeals(SealsGroup seals);

    void showGuideTeaser(GuideTeaser mGuideTeaser);

    void showAdditionalProducts(AdditionalProductsClusterModuleItem additionalProductsClusterModuleItem, ZonedDateTime currentDay);

    void showUpsellingItem(UpsellingClusterModuleItem item);

    /**
     * Prices the shown products again with the promotions, keyed by price group or product id.
     */
    void showPromotionPrices(Map<String, Promotion> promotionPrices);

    void showBiocideWarning();

    void showInvalidDataError();
}
