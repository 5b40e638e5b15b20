/*
 * Redeem screen contract for loading, list items, messages and redeem results, plus a static
 * helper that can swap in a null error resource before calling showErrorRedeem.
 */
package de.calrorix.meinbudni.ui.service;

import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface RedeemView extends MvpView {
    void hideLoading();

    void showItems(List list);

    void setLoading(boolean pullToRefresh);

    void showMessage(int messageResId);

    void showErrorRedeem(Integer errorResId);

    void showRedeemSuccess();

    abstract class DefaultArgs {
        public static void showErrorRedeem(RedeemView view, Integer errorResId, int defaultsMask, Object superCall) {
            // A non-null superCall is rejected with UnsupportedOperationException before the view
            // is touched.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showErrorRedeem");
            } else {
                // Bit 0 of defaultsMask asks for the default: with mask 1 the passed id is dropped
                // and showErrorRedeem receives null; with mask 0 the id passes through.
                if ((defaultsMask & 1) != 0) {
                    errorResId = (Integer) null;
                }
                view.showErrorRedeem(errorResId);
            }
        }
    }
}
