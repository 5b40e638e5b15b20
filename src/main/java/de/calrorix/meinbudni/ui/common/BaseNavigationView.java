package de.calrorix.meinbudni.ui.common;

/**
 * Host of a login screen: it is told when the login went through and when the user leaves the
 * flow without logging in.
 */
public interface BaseNavigationView {
    /**
     * The login succeeded; the host closes the flow with success.
     */
    void finishWithSuccess();

    /**
     * The user leaves the flow without a login.
     */
    void cancelOnboarding();

    /**
     * The login went through but the account has no e-mail address stored.
     */
    void onLoginError();
}
