/*
 * Contract for onboarding login, registration and input checks. login, register and registerUser
 * each take the view involved and return an RxJava Subscription, so the caller holds the running
 * call and can unsubscribe from it. getNavigation exposes a Navigation target, and mapError turns
 * a LocalDate into an ErrorType.
 */
package de.calrorix.meinbudni.ui.onboarding;

import de.calrorix.meinbudni.model.common.ErrorType;
import de.calrorix.meinbudni.model.onboarding.LoginMode;
import de.calrorix.meinbudni.model.startpage.remote.Navigation;

import org.threeten.bp.LocalDate;

import rx.Subscription;

/**
 * Login and registration operations for onboarding; results come back as Subscription values.
 */
public interface OnBoardingInteractor {

    Navigation getNavigation();

    Subscription login(String deutschlandCardNumber, OnBoardingLoginPresenterView view);

    Subscription register(String deutschlandCardNumber, OnBoardingLoginPresenterView view);

    Subscription registerUser(String email, LocalDate birthday, String dcNumber, String lastName, OnBoardingView view, LoginMode loginMode);

    boolean isValidEmail(String deutschlandCardNumber);

    boolean isValidPassword(String deutschlandCardPassword);

    int getPasswordMinLength();

    ErrorType mapError(LocalDate error);
}
