/*
 * Lists the seven steps an onboarding flow can be in.
 */
package de.calrorix.meinbudni.ui.onboarding;

public enum OnBoardingStep {

    WELCOME,
    LOGIN,
    REGISTER_NEW_USER,
    ADD_BONUS_POINTS_SCANNER,
    ADD_BONUS_POINTS_MANUALLY,
    BELRENIA_CARD,
    CARD_BONUS_ACCOUNT
}
