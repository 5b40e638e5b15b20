/*
 * Builds a StaticLayout from a LayoutParams bundle by copying the text range, paint, width,
 * alignment, ellipsizing, spacing, padding, break, hyphenation and indent settings onto a
 * StaticLayout.Builder, then applying version-gated settings. Justification is set from SDK 26,
 * fallback line spacing from 28, and line-break style from 33, each through a helper, so older
 * platforms never reach those builder calls. useFallbackLineSpacing reports whether a built layout
 * uses fallback spacing, following the same version thresholds.
 */
package R;

import android.os.Build;
import android.text.StaticLayout;

final class StaticLayoutFactory implements LayoutFactory {
    public StaticLayoutFactory() {}

    @Override
    public StaticLayout build(LayoutParams layoutParams) {
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(layoutParams.text(),
                layoutParams.start(),
                layoutParams.end(),
                layoutParams.paint(),
                layoutParams.width());
        builder.setTextDirection(layoutParams.textDirection());
        builder.setAlignment(layoutParams.alignment());
        builder.setMaxLines(layoutParams.maxLines());
        builder.setEllipsize(layoutParams.ellipsize());
        builder.setEllipsizedWidth(layoutParams.ellipsizedWidth());
        builder.setLineSpacing(layoutParams.lineSpacingAdd(),
                layoutParams.lineSpacingMultiplier());
        builder.setIncludePad(layoutParams.includePad());
        builder.setBreakStrategy(layoutParams.breakStrategy());
        builder.setHyphenationFrequency(layoutParams.hyphenationFrequency());
        builder.setIndents(layoutParams.leftIndents(),
                layoutParams.rightIndents());
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 26) {
            JustificationHelper.setJustificationMode(builder,
                    layoutParams.justificationMode());
        }
        if (sdkInt >= 28) {
            LineSpacingHelper.setUseLineSpacingFromFallbacks(builder,
                    layoutParams.useLineSpacingFromFallbacks());
        }
        if (sdkInt >= 33) {
            LineBreakConfigHelper.setLineBreakConfig(builder,
                    layoutParams.lineBreakStyle(),
                    layoutParams.lineBreakWordStyle());
        }
        return builder.build();
    }

    @Override
    public boolean useFallbackLineSpacing(StaticLayout staticLayout,
                                          boolean fallbackLineSpacing) {
        int sdkInt = Build.VERSION.SDK_INT;
        // On 33 and later the answer is read back from the built layout; on 28 to 32 the requested
        // flag is returned as given; below 28 the setting was never applied, so the result is
        // false. E.g. SDK 30 with true returns true, SDK 27 with true returns false.
        return sdkInt >= 33 ? LineBreakConfigHelper.usesLineSpacingFromFallbacks(staticLayout) : sdkInt < 28 ? false : fallbackLineSpacing;
    }
}
