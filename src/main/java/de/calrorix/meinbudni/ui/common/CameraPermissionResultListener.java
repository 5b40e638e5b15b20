package de.calrorix.meinbudni.ui.common;

/**
 * Told how a camera permission request ended.
 */
public interface CameraPermissionResultListener {
    /**
     * The camera may be used.
     */
    void onPermissionGranted();

    /**
     * The permission was refused before and the system dialog is no longer shown, so the user has
     * to allow it in the settings.
     */
    void onPermissionMissing();

    /**
     * The user refused the permission in the system dialog.
     */
    void onPermissionDenied();
}
