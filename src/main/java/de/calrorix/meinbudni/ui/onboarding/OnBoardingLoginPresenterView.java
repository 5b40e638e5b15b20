/*
 * MVP view that shows email and password error text and receives the login and register clicks.
 */
package de.calrorix.meinbudni.ui.onboarding;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface OnBoardingLoginPresenterView extends MvpView {

    void showEmailError(String s);

    void showPasswordError(String s);

    void onLoginClicked();

    void onRegisterClicked();
}
