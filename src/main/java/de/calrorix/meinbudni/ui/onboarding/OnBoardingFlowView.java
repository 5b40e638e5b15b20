/*
 * Navigation contract for the onboarding flow: open login, card-number input, registration, online
 * registration or the scanner, and show messages or toasts.
 */
package de.calrorix.meinbudni.ui.onboarding;

import de.calrorix.meinbudni.ui.common.BaseNavigationView;
import de.calrorix.meinbudni.ui.shopselection.ShopSelectionNavigator;

public interface OnBoardingFlowView extends BaseNavigationView, ShopSelectionNavigator {

    void showLogin();

    void showCardNumberInput();

    void showRegistration();
    void showRegisterOnline();

    void showScanner();

    void showMessage(String msg);

    void showToast(String msg);
}
