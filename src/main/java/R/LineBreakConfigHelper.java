/*
 * Keeps the API 33 calls in one class. One method builds a LineBreakConfig from the two style
 * values and sets it on a StaticLayout builder; the other reads back whether a built layout has
 * fallback line spacing enabled.
 */
package R;

import android.graphics.text.LineBreakConfig;
import android.text.StaticLayout;

/**
 * StaticLayout.Builder.setLineBreakConfig and StaticLayout.isFallbackLineSpacingEnabled need API
 * 33. Callers must check the level before calling.
 */
final class LineBreakConfigHelper {
    private LineBreakConfigHelper() {
    }

    static void setLineBreakConfig(StaticLayout.Builder builder,
                                   int lineBreakStyle,
                                   int lineBreakWordStyle) {
        LineBreakConfig lineBreakConfig = LineBreakConfigs.newBuilder()
                .setLineBreakStyle(lineBreakStyle)
                .setLineBreakWordStyle(lineBreakWordStyle)
                .build();
        builder.setLineBreakConfig(lineBreakConfig);
    }

    static boolean usesLineSpacingFromFallbacks(StaticLayout staticLayout) {
        return staticLayout.isFallbackLineSpacingEnabled();
    }
}
