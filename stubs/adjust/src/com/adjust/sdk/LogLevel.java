// Stand-in for the Adjust SDK's LogLevel (com.adjust.sdk:adjust-android, not served); SUPRESS is
// the SDK's own spelling.
package com.adjust.sdk;

public enum LogLevel {
    /**
     * Only SUPRESS is here; the SDK's enum also has VERBOSE, DEBUG, INFO, WARN, ERROR and ASSERT.
     */
    SUPRESS
}
