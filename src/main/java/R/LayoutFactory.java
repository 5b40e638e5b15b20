/*
 * Declares two operations: build a StaticLayout from LayoutParams, and report whether a built
 * layout uses fallback line spacing.
 */
package R;

import android.text.StaticLayout;

/**
 * Builds a StaticLayout from LayoutParams and reports whether it uses fallback line spacing.
 */
interface LayoutFactory {
    StaticLayout build(LayoutParams layoutParams);

    boolean useFallbackLineSpacing(StaticLayout staticLayout, boolean fallbackLineSpacing);
}
