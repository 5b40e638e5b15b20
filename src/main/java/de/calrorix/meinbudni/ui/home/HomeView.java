package de.calrorix.meinbudni.ui.home;

import com.hannesdorfmann.mosby.mvp.MvpView;

import app.config.CardNumber;

import de.calrorix.meinbudni.model.shop.remote.BelreniaShop;
import de.calrorix.meinbudni.ui.common.ListItemClickListener;
import loading.LoadingView;

import java.util.List;
import java.util.Map;

/**
 * Home screen view; also receives shopping list changes, list item clicks and loading state.
 */
public interface HomeView extends MvpView, ShoppingListChangeListener, ListItemClickListener, LoadingView, de.calrorix.meinbudni.ui.common.LoadingView{

    void showLoading();
    void showBranchIdError();

    /**
     * The card number is passed along with whether the shop has the Smaragd CI.
     */
    void showCiState(boolean hasSmaragdCi, CardNumber cardNumber);

    void showTeasables(List teasables);

    void showError();

    void showGreeting(String firstName, CardNumber cardNumber);

    void showChildUpdateError(String message);

    /**
     * Position is the TorteNia teaser's; the flag is whether it is closed.
     */
    void onCiStateChanged(int position, boolean closed);

    void showMyShop(BelreniaShop shop);

    void showStages(List stages);

    void showPromotionPrices(Map promotionPrices);
}
