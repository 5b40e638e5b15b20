/*
 * Bundles every StaticLayout input in one immutable record. Its compact constructor rejects bad
 * values before any field is set, so every LayoutParams that exists has passed these checks.
 */
package R;

import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

/**
 * The inputs of a StaticLayout. The range must lie within the text, and counts, widths and the
 * spacing multiplier must not be negative.
 */
record LayoutParams(CharSequence text,
                    int start,
                    int end,
                    TextPaint paint,
                    int width,
                    TextDirectionHeuristic textDirection,
                    Layout.Alignment alignment,
                    int maxLines,
                    TextUtils.TruncateAt ellipsize,
                    int ellipsizedWidth,
                    float lineSpacingMultiplier,
                    float lineSpacingAdd,
                    int justificationMode,
                    boolean includePad,
                    boolean useLineSpacingFromFallbacks,
                    int breakStrategy,
                    int lineBreakStyle,
                    int lineBreakWordStyle,
                    int hyphenationFrequency,
                    int[] leftIndents,
                    int[] rightIndents) {
    /**
     * Checks run in order and the first failure throws, so start is tested against end before end
     * is tested against the text length. Example: a text of length 5 with start 2 and end 7 passes
     * the start check and fails with invalid end value.
     */
    LayoutParams {
        // Start may equal end, so an empty range such as start 3 and end 3 is accepted.
        if (start < 0 || start > end) throw new IllegalArgumentException("invalid start value");
        if (end < 0 || end > text.length()) throw new IllegalArgumentException("invalid end value");
        // Zero passes, since only values below zero are rejected.
        if (maxLines < 0) throw new IllegalArgumentException("invalid maxLines value");
        if (width < 0) throw new IllegalArgumentException("invalid width value");
        if (ellipsizedWidth < 0) throw new IllegalArgumentException("invalid ellipsizedWidth value");
        // Only the multiplier is bounded here; lineSpacingAdd, the int style and strategy values
        // and the indent arrays are not checked.
        if (lineSpacingMultiplier < 0f) throw new IllegalArgumentException("invalid lineSpacingMultiplier value");
    }
}
