// Stand-in for the Adjust SDK's Adjust (com.adjust.sdk:adjust-android, not served). It keeps the
// config it was started with and whether it is enabled or paused, takes events and sends nothing.
package com.adjust.sdk;

import android.content.Context;

public class Adjust {
    private static AdjustConfig config;
    private static boolean enabled = true;
    private static boolean paused;

    private Adjust() {
    }

    public static synchronized void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static synchronized void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static synchronized void onPause() {
        paused = true;
    }

    public static synchronized void onResume() {
        paused = false;
    }

    public static void trackEvent(AdjustEvent event) {
    }

    /**
     * This is empty in this stub; the Adjust SDK asks its servers to erase this device's data.
     */
    public static void gdprForgetMe(Context context) {
    }
}
