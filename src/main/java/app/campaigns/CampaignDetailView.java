package app.campaigns;

import com.hannesdorfmann.mosby.mvp.MvpView;

import de.calrorix.meinbudni.model.campaign.remote.CampaignDetail;
import de.calrorix.meinbudni.model.common.LoadingErrorProgress;
import de.calrorix.meinbudni.model.common.ShoppingListChange;
import de.calrorix.meinbudni.ui.common.ListItemClickListener;

import java.util.List;

/**
 * Mosby view contract that also receives list item clicks.
 */
public interface CampaignDetailView extends ListItemClickListener, MvpView {
    void showCampaignDetail(CampaignDetail campaign);
    void showShoppingListChange(ShoppingListChange shoppingListChange);
    /**
     * The list is raw, so the element type is not checked here.
     */
    void showProducts(List merchandiseList);
    void showLoadingState(LoadingErrorProgress loadingState);
    void showErrorState(LoadingErrorProgress loadingState);
}
