/*
 * Returns a new, unconfigured LineBreakConfig builder on each call.
 */
package R;

import android.graphics.text.LineBreakConfig;

public abstract class LineBreakConfigs {
    public static LineBreakConfig.Builder newBuilder() {
        return new LineBreakConfig.Builder();
    }
}
