/*
 * Callback that moves the screen to the given start page navigation target.
 */
package de.calrorix.meinbudni.ui.home;

import de.calrorix.meinbudni.model.startpage.remote.Navigation;

public interface NavigationView {
    void navigateTo(Navigation navigation);
}
