/*
 * Callbacks a branch offer detail screen implements so a presenter can render the offer and its
 * product list, show progress and messages, mark favorites, and receive shopping list changes.
 */
package ui.offers;

import de.calrorix.meinbudni.model.branchoffer.BranchOfferDetail;
import de.calrorix.meinbudni.model.common.ShoppingListProduct;
import de.calrorix.meinbudni.ui.common.BaseView;
import de.calrorix.meinbudni.ui.home.ShoppingListChangeListener;

import java.util.List;

public interface BranchOfferDetailView extends BaseView, ShoppingListChangeListener {

    void showOffers(List<ShoppingListProduct> products);

    void showMessage(String message);

    void showProgress();

    void hideProgress();

    void showBranchOfferDetail(BranchOfferDetail branchOfferDetail);

    void setOfferFavorite(int position, boolean isFavorite);
}
