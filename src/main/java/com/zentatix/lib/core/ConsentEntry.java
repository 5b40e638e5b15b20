/*
 * Sends messages to android.util.Log under one fixed tag through a single shared instance; callers
 * pass the priority number as it is.
 */
package com.zentatix.lib.core;

import android.util.Log;

/**
 * The consent library's log: messages with an android.util.Log priority (6 is an error).
 */
public class ConsentEntry {
    private static final String TAG = "TCPrivacy";
    private static final ConsentEntry INSTANCE = new ConsentEntry();

    public static ConsentEntry getInstance() {
        return INSTANCE;
    }

    public void log(String message, int priority) {
        Log.println(priority, TAG, message);
    }
}
