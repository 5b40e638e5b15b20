/*
 * Mosby MVP view contract that adds to the shared loading and error views calls for showing a
 * customer, an error type with a detail flag, and an empty state. It also covers the refresh and
 * progress indicators, a button toggle and the profile.
 */
package de.calrorix.meinbudni.ui.budnicard;

import com.hannesdorfmann.mosby.mvp.MvpView;

import de.calrorix.meinbudni.model.account.remote.Customer;
import de.calrorix.meinbudni.model.common.ErrorType;
import de.calrorix.meinbudni.ui.common.ErrorView;
import de.calrorix.meinbudni.ui.common.LoadingView;

public interface BelreniaCardFullView extends
    MvpView,
    LoadingView,
    ErrorView {

  void showCustomer(Customer customer);

  void showError(ErrorType errorType, boolean detail);

  void setRefreshing(boolean value);

  void setButtonEnabled(boolean enabled);

  void showEmptyState();

  void hideEmptyState();

  void hideProgress();

  void showProfile();
}
