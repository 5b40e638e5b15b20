// Stand-in for the Adjust SDK's OnAttributionChangedListener (com.adjust.sdk:adjust-android, not served).
package com.adjust.sdk;

public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution attribution);
}
