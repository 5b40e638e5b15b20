/*
 * Measures the pixel bounds of a text range, splitting styled text into runs so each run is
 * measured with the paint its metric-affecting spans produce. measureStyledText falls back to
 * measurePlainText when no such span touches the range; otherwise it adds up the run widths into
 * one rect whose top and bottom cover every run. measureBounds chooses the platform path by SDK
 * level.
 */
package R;

import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public abstract class TextMeasure {
    // Appends the run's width and widens the vertical extent to cover it
    private static final void mergeBounds(Rect rect,
                                          Rect runBounds) {
        // E.g. an empty rect merged with a run of left 2, right 12, top -10, bottom 3 gives right
        // 10, top -10, bottom 3; left stays 0, so each run adds only its width, and the starting
        // zeros keep top at or below 0 and bottom at or above 0.
        rect.right += runBounds.width();
        rect.top = Math.min(rect.top, runBounds.top);
        rect.bottom = Math.max(rect.bottom, runBounds.bottom);
    }

    private static final void measureBounds(Paint paint,
                                            CharSequence charSequence,
                                            int start,
                                            int end,
                                            Rect rect) {
        // From SDK 29 a helper measures the CharSequence directly; below that, getTextBounds
        // measures the range on a String copy of the text.
        if (Build.VERSION.SDK_INT >= 29) {
            TextBoundsHelper.measureBounds(paint,
                    charSequence,
                    start,
                    end,
                    rect);
            return;
        }
        paint.getTextBounds(charSequence.toString(),
                start,
                end,
                rect);
    }

    public static final Rect measureStyledText(TextPaint textPaint,
                                               CharSequence charSequence,
                                               int start,
                                               int end) {
        if ((charSequence instanceof Spanned)) {
            Spanned spanned = (Spanned) charSequence;
            if (SpanUtils.hasSpanInRange(spanned,
                    MetricAffectingSpan.class,
                    start,
                    end)) {
                Rect rect = new Rect();
                Rect runBounds = new Rect();
                TextPaint runPaint = new TextPaint();
                int runEnd;
                // Measure each run between span transitions with its own styled paint
                for (; start < end; start = runEnd) {
                    // runEnd is the next span start or end after start, capped at end, so the set
                    // of spans covering the run is the same across the whole run.
                    runEnd = spanned.nextSpanTransition(start,
                            end,
                            MetricAffectingSpan.class);
                    MetricAffectingSpan[] spans = spanned.getSpans(start,
                            runEnd,
                            MetricAffectingSpan.class);
                    // The shared run paint is reset from the base paint before each run, so
                    // styling from one run does not carry into the next.
                    runPaint.set(textPaint);
                    for (MetricAffectingSpan span : spans) {
                        // Zero-length spans are skipped, so an empty span at a run boundary does
                        // not restyle that run.
                        if (spanned.getSpanStart(span) != spanned.getSpanEnd(span)) {
                            span.updateMeasureState(runPaint);
                        }
                    }
                    measureBounds(runPaint,
                            charSequence,
                            start,
                            runEnd,
                            runBounds);
                    mergeBounds(rect,
                            runBounds);
                }
                return rect;
            }
        }
        return measurePlainText(textPaint,
                charSequence,
                start,
                end);
    }

    public static final Rect measurePlainText(Paint paint,
                                              CharSequence charSequence,
                                              int start,
                                              int end) {
        Rect rect = new Rect();
        measureBounds(paint,
                charSequence,
                start,
                end,
                rect);
        return rect;
    }
}
