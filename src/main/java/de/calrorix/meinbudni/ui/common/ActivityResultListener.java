/*
 * Callback side of ActivityResultHost: each forwarded result arrives with its request code, result
 * code and an Intent that may be null.
 */
package de.calrorix.meinbudni.ui.common;

import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * Receives the activity results its {@link ActivityResultHost} forwards.
 */
public interface ActivityResultListener {
    void onHostActivityResult(int requestCode, int resultCode, @Nullable Intent data);
}
