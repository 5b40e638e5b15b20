/*
 * Camera-permission flow for an activity that forwards onRequestPermissionsResult, onResume and
 * onActivityResult to it. attach stores the listener and UserSettings and checks the permission at
 * once. If granted, it reports immediately; otherwise it either reports missing or launches the
 * system request and sets permissionRequested. The request result only records the grant and
 * persists a denial. The outcome is reported on the next onResume, which then clears
 * permissionRequested. Activity results pass unchanged to the registered ActivityResultListener.
 */
package de.calrorix.meinbudni.util.delegates;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.config.UserSettings;

import de.calrorix.meinbudni.ui.common.ActivityResultHost;
import de.calrorix.meinbudni.ui.common.ActivityResultListener;
import de.calrorix.meinbudni.ui.common.CameraPermissionResultListener;
import de.calrorix.meinbudni.ui.common.NavigationRequestListener;

/**
 * Handles requesting camera permission to be used with an activity.
 * <p>
 * Note the reliance on forwarding method calls from the activity's overridden methods to this object.
 */
public class CameraPermissionDelegate implements ActivityResultHost, NavigationRequestListener {

    /**
     * Ties the system result back to this delegate; onRequestPermissionsResult ignores every other
     * request code.
     */
    private static final int PERMISSION_CAMERA_REQUEST_CODE = 250;

    private final AppCompatActivity activity;
    private ActivityResultListener activityResultTarget;
    private UserSettings session;
    private CameraPermissionResultListener permissionCallback;
    private boolean permissionRequested;
    private boolean permissionGranted;

    public CameraPermissionDelegate(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns false when no settings are attached. It also returns false on API levels above Q
     * when no request is pending, so the system dialog gets another chance. Otherwise it reports
     * missing when the stored camera permission state differs from
     * shouldShowRequestPermissionRationale.
     */
    private boolean isCameraPermissionMissing() {
        if (session == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && !permissionRequested) {
            // If dialog was not shown before, request again
            return false;
        }
        return session.getCameraPermissionState() != ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA);
    }

    private void requestCameraPermission() {
        // If we are already allowed to use the camera, stop requesting permission
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            if (permissionCallback != null) {
                permissionCallback.onPermissionGranted();
            }
            // Nothing is pending now, so onResume will not report this again.
            permissionRequested = false;
        } else {
            // Request permission to use the camera
            if (isCameraPermissionMissing()) {
                if (permissionCallback != null) {
                    permissionCallback.onPermissionMissing();
                }
            } else {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.CAMERA},
                        PERMISSION_CAMERA_REQUEST_CODE);
                // Marks the request as pending so onResume reports its result after the dialog
                // closes.
                permissionRequested = true;
            }
        }
    }

    @Override
    public void attach(CameraPermissionResultListener callback, UserSettings session) {
        this.permissionCallback = callback;
        this.session = session;
        // Because the check runs immediately, attach itself may trigger a listener callback
        // synchronously.
        requestCameraPermission();
    }

    @Override
    public void setActivityResultListener(ActivityResultListener activityResultTarget) {
        this.activityResultTarget = activityResultTarget;
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityResultTarget != null) {
            activityResultTarget.onHostActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode == PERMISSION_CAMERA_REQUEST_CODE) {
            // An empty grantResults array counts as denied.
            permissionGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (session != null && !permissionGranted) {
                // The denial is stored in UserSettings; without attached settings this step is
                // skipped.
                session.setCameraPermissionDenied(true);
            }
        }
    }

    /**
     * Reports once per pending request. A grant calls onPermissionGranted; otherwise
     * isCameraPermissionMissing chooses between missing and denied. The pending flag is cleared
     * even when no listener is set.
     */
    public void onResume() {
        if (permissionRequested) {
            if (permissionCallback != null) {
                if (!permissionGranted) {
                    if (isCameraPermissionMissing()) {
                      permissionCallback.onPermissionMissing();
                    } else {
                      permissionCallback.onPermissionDenied();
                    }
                } else {
                    permissionCallback.onPermissionGranted();
                }
            }
            permissionRequested = false;
        }
    }
}
