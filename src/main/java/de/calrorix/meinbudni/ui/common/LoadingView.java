/*
 * One-method contract: the screen receives a Navigation describing where to go and performs it.
 */
package de.calrorix.meinbudni.ui.common;

import de.calrorix.meinbudni.model.startpage.remote.Navigation;

/**
 * A screen that leaves for another page when its loading finds the session gone (the login page,
 * see AuthTokens.redirectToLoginOnResponse).
 */
public interface LoadingView {
    void navigateTo(Navigation navigation);
}
