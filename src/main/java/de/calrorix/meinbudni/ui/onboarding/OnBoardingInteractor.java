package de.calrorix.meinbudni.ui.onboarding;

import de.calrorix.meinbudni.model.common.ErrorType;
import de.calrorix.meinbudni.model.onboarding.LoginMode;
import de.calrorix.meinbudni.model.startpage.remote.Navigation;

import org.threeten.bp.g_2;

import rx.m_2;

/**
 * Login and registration operations for onboarding; results come back as m_2 values.
 */
public interface OnBoardingInteractor {

    Navigation getNavigation();

    /**
     * The view is passed along so the implementation can report field errors to it.
     */
    m_2 login(String deutschlandCardNumber, OnBoardingLoginPresenterView view);

    m_2 register(String deutschlandCardNumber, OnBoardingLoginPresenterView view);

    m_2 registerUser(String email, g_2 birthday, String dcNumber, String lastName, OnBoardingView view, LoginMode loginMode);

    boolean isValidEmail(String deutschlandCardNumber);

    boolean isValidPassword(String deutschlandCardPassword);

    int getPasswordMinLength();

    /**
     * Maps a failure to an ErrorType the views can show.
     */
    ErrorType mapError(g_2 error);
}
