/*
 * Tests TextMeasure with real native graphics, so widths and bounds come from actual font metrics.
 * measureStyledText must split the text into runs at span edges, restyle a fresh copy of the base
 * paint for each run and place the runs end to end. measurePlainText gives the reference bounds to
 * compare against.
 */
package R;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextMeasureTest {

    /** Doubles the text size and records each time it restyles a paint. */
    private static final class DoubleSizeSpan extends MetricAffectingSpan {
        final List<Float> restyled = new ArrayList<>();

        @Override
        public void updateMeasureState(TextPaint paint) {
            // Records the size before doubling, which tells the test which paint each run started
            // from.
            restyled.add(paint.getTextSize());
            paint.setTextSize(paint.getTextSize() * 2);
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            // Drawing restyles the same way as measuring, so either path shows up in restyled.
            updateMeasureState(paint);
        }
    }

    @Test
    public void styledRunsAreMeasuredWithFreshPaintsAndPlacedSideBySide() {
        TextPaint base = new TextPaint();
        base.setTextSize(10f);
        // The size the spans should produce, 10 doubled, used for the reference measurement.
        TextPaint doubled = new TextPaint(base);
        doubled.setTextSize(20f);
        SpannableString text = new SpannableString("aaabbbbbb");
        DoubleSizeSpan second = new DoubleSizeSpan();
        DoubleSizeSpan third = new DoubleSizeSpan();
        // Runs are 0..3 plain "aaa", then 3..6 and 6..9, each "bbb" doubled to 20.
        text.setSpan(second, 3, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(third, 6, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        Rect bounds = TextMeasure.measureStyledText(base, text, 0, 9);

        Rect first = TextMeasure.measurePlainText(base, "aaa", 0, 3);
        Rect styled = TextMeasure.measurePlainText(doubled, "bbb", 0, 3);
        assertEquals(0, bounds.left);
        // Both styled runs are "bbb" at 20, so the right edge is one "aaa" width plus two such
        // widths.
        assertEquals(first.width() + 2 * styled.width(), bounds.right);
        // Top and bottom are the extremes over all runs and the baseline 0.
        assertEquals(Math.min(0, Math.min(first.top, styled.top)), bounds.top);
        assertEquals(Math.max(0, Math.max(first.bottom, styled.bottom)), bounds.bottom);
        // The third run starts again from the base size, not from the second run's doubled one.
        assertEquals(List.of(10f), second.restyled);
        assertEquals(List.of(10f), third.restyled);
    }

    @Test
    public void zeroLengthSpansDoNotRestyleTheirRun() {
        TextPaint base = new TextPaint();
        base.setTextSize(10f);
        SpannableString text = new SpannableString("aaabbb");
        DoubleSizeSpan empty = new DoubleSizeSpan();
        DoubleSizeSpan real = new DoubleSizeSpan();
        // A zero-length span at 3 covers no characters, so it must not restyle the "bbb" run even
        // though it is inclusive at both ends.
        text.setSpan(empty, 3, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        text.setSpan(real, 3, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextMeasure.measureStyledText(base, text, 0, 6);

        assertEquals(List.of(), empty.restyled);
        assertEquals(List.of(10f), real.restyled);
    }
}
