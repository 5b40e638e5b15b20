/*
 * Callbacks through which a campaign detail screen is told about a loaded campaign, its products
 * and promotion prices, shopping list changes, loading progress and errors. The screen also takes
 * list item clicks and serves as an MVP view.
 */
package app.campaigns;

import com.hannesdorfmann.mosby.mvp.MvpView;

import de.calrorix.meinbudni.model.campaign.remote.CampaignDetail;
import de.calrorix.meinbudni.model.common.LoadingErrorProgress;
import de.calrorix.meinbudni.model.common.ShoppingListChange;
import de.calrorix.meinbudni.ui.common.ListItemClickListener;

import de.calrorix.meinbudni.model.common.remote.Promotion;

import java.util.List;
import java.util.Map;

public interface CampaignDetailView extends ListItemClickListener, MvpView {
    void onCampaignLoaded(CampaignDetail campaign);
    void onShoppingListChanged(ShoppingListChange shoppingListChange);
    /**
     * The list is typed as Object, so it may mix items of different types.
     */
    void showProducts(List<Object> merchandiseList);
    /**
     * The promotion prices by product id, as the repository's promotions subject emits them.
     */
    void showPromotionPrices(Map<String, Promotion> idToPromotionPrice);
    /**
     * Progress and errors share the LoadingErrorProgress type, so one state object can drive both
     * calls.
     */
    void showLoadingProgress(LoadingErrorProgress loadingState);
    void showError(LoadingErrorProgress loadingState);
}
