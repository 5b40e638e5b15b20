/*
 * MVP view that adds a bonus-points display to the OnBoardingView callbacks.
 */
package de.calrorix.meinbudni.ui.onboarding;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface OnBoardingBonusView extends MvpView, OnBoardingView {

    void showBonusPoints();
}
