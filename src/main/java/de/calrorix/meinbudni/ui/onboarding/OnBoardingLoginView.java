/*
 * MVP view with error handling for a login screen. It toggles loading and button state, reports
 * success and opens a terms dialog.
 */
package de.calrorix.meinbudni.ui.onboarding;

import com.hannesdorfmann.mosby.mvp.MvpView;

import de.calrorix.meinbudni.ui.common.ErrorView;

public interface OnBoardingLoginView extends MvpView, ErrorView {

    void setLoading(boolean loading);

    void setButtonsEnabled(boolean enabled);

    void onLoginSuccess();

    void showTermsDialog();
}
