// Stand-in for the Adjust SDK's AdjustEvent (com.adjust.sdk:adjust-android, not served).
package com.adjust.sdk;

public class AdjustEvent {
    private final String eventToken;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }
}
