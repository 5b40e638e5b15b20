/*
 * Runs SpanUtils' span lookups against real SpannableStrings on Robolectric.
 */
package R;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpanUtilsTest {

    @Test
    public void hasSpanSeesASpanStartingAtIndexZeroAndIgnoresOtherTypes() {
        SpannableString text = new SpannableString("abcdef");
        // The span covers 0..6, so it starts at index 0, the case the test is named for.
        text.setSpan(new RelativeSizeSpan(2f), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        assertTrue(SpanUtils.hasSpan(text, RelativeSizeSpan.class));
        // A StyleSpan was never set, so a lookup of that type misses.
        assertFalse(SpanUtils.hasSpan(text, StyleSpan.class));
    }

    @Test
    public void hasSpanInRangeCountsASpanStartingAtTheRangeStartButNotOnePastTheEnd() {
        SpannableString text = new SpannableString("abcdefgh");
        text.setSpan(new RelativeSizeSpan(2f), 2, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The span starts at 2. The ranges (2,3) and (0,8) hold that start, (5,8) lies after the
        // span, and (0,2) ends right where the span starts, so the range end is exclusive.
        assertTrue(SpanUtils.hasSpanInRange(text, RelativeSizeSpan.class, 2, 3));
        assertTrue(SpanUtils.hasSpanInRange(text, RelativeSizeSpan.class, 0, 8));
        assertFalse(SpanUtils.hasSpanInRange(text, RelativeSizeSpan.class, 5, 8));
        assertFalse(SpanUtils.hasSpanInRange(text, RelativeSizeSpan.class, 0, 2));
    }
}
