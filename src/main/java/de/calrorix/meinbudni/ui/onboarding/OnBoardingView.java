/*
 * MVP view with error handling for onboarding. It switches between registration form, login form
 * and welcome, and toggles loading, buttons and a generic error.
 */
package de.calrorix.meinbudni.ui.onboarding;

import com.hannesdorfmann.mosby.mvp.MvpView;

import de.calrorix.meinbudni.ui.common.ErrorView;

public interface OnBoardingView extends MvpView, ErrorView {

    void showRegistrationForm();

    void showLoginForm();

    void showWelcome();

    void setLoading(boolean loading);

    void setButtonsEnabled(boolean enabled);

    void showError();
}
