/*
 * Wraps the API 29 Paint.getTextBounds overload that takes a CharSequence. It writes the smallest
 * rectangle enclosing characters start to end into the caller's rect and returns nothing.
 */
package R;

import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Paint.getTextBounds with a CharSequence needs API 29. Callers must check the level before
 * calling.
 */
final class TextBoundsHelper {
    private TextBoundsHelper() {
    }

    static void measureBounds(Paint paint,
                              CharSequence charSequence,
                              int start,
                              int end,
                              Rect rect) {
        paint.getTextBounds(charSequence, start, end, rect);
    }
}
