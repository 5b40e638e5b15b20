package de.calrorix.meinbudni.ui.common;

import app.config.UserSettings;

/**
 * Host that asks for the camera permission on behalf of a screen and reports the outcome to it.
 */
public interface NavigationRequestListener {
    /**
     * Requests the camera permission and reports to the callback; without a session the system
     * dialog is always requested.
     */
    void attach(CameraPermissionResultListener callback, UserSettings session);
}
