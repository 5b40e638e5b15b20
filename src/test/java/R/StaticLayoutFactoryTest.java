/*
 * Tests that StaticLayoutFactory hands every LayoutParams option to the StaticLayout it builds and
 * reads fallback line spacing from a built layout. They also check that LayoutParams tests its
 * range and size arguments in the constructor.
 */
package R;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.text.LineBreakConfig;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StaticLayoutFactoryTest {

    /**
     * Fixes every option except the text range, maxLines and fallbacks to distinct values, so each
     * getter in the first test maps to one argument: width 200, ellipsized width 150, spacing 1.5
     * times plus 2, one left indent of 4 and one right indent of 6.
     */
    private static LayoutParams params(CharSequence text, int start, int end, int maxLines,
                                       boolean fallbacks) {
        return new LayoutParams(text, start, end, new TextPaint(), 200,
                TextDirectionHeuristics.LTR, Layout.Alignment.ALIGN_CENTER, maxLines,
                TextUtils.TruncateAt.END, 150, 1.5f, 2f,
                Layout.JUSTIFICATION_MODE_INTER_WORD, false, fallbacks,
                Layout.BREAK_STRATEGY_SIMPLE, LineBreakConfig.LINE_BREAK_STYLE_STRICT,
                LineBreakConfig.LINE_BREAK_WORD_STYLE_PHRASE, Layout.HYPHENATION_FREQUENCY_NONE,
                new int[] {4}, new int[] {6});
    }

    @Test
    public void buildAppliesEveryOptionOnCurrentApiLevels() {
        // Range 6 to 12 of "hello layout world" is "layout"; the build must accept a range inside
        // a longer text.
        StaticLayout layout = new StaticLayoutFactory()
                .build(params("hello layout world", 6, 12, 3, true));

        // The layout width is the 200 passed in, not the 150 ellipsized width.
        assertEquals(200, layout.getWidth());
        assertEquals(Layout.Alignment.ALIGN_CENTER, layout.getAlignment());
        assertEquals(3, layout.getMaxLines());
        assertEquals(TextUtils.TruncateAt.END, layout.getEllipsize());
        assertEquals(150, layout.getEllipsizedWidth());
        assertEquals(1.5f, layout.getSpacingMultiplier(), 0f);
        assertEquals(2f, layout.getSpacingAdd(), 0f);
        // The fixed false argument comes back as no font padding.
        assertFalse(layout.isFontPaddingIncluded());
        assertEquals(Layout.JUSTIFICATION_MODE_INTER_WORD, layout.getJustificationMode());
        assertEquals(Layout.BREAK_STRATEGY_SIMPLE, layout.getBreakStrategy());
        assertEquals(Layout.HYPHENATION_FREQUENCY_NONE, layout.getHyphenationFrequency());
        assertArrayEquals(new int[] {4}, layout.getLeftIndents());
        assertArrayEquals(new int[] {6}, layout.getRightIndents());
        // Line break style and word style come back through the layout's LineBreakConfig.
        assertEquals(LineBreakConfig.LINE_BREAK_STYLE_STRICT,
                layout.getLineBreakConfig().getLineBreakStyle());
        assertEquals(LineBreakConfig.LINE_BREAK_WORD_STYLE_PHRASE,
                layout.getLineBreakConfig().getLineBreakWordStyle());
    }

    @Test
    public void fallbackLineSpacingIsReadFromTheLayoutNotTheCaller() {
        StaticLayoutFactory factory = new StaticLayoutFactory();
        StaticLayout withFallbacks = factory.build(params("text", 0, 4, 1, true));
        StaticLayout withoutFallbacks = factory.build(params("text", 0, 4, 1, false));

        // Each layout answers with its own setting and ignores the second argument: true despite
        // false, false despite true.
        assertTrue(factory.useFallbackLineSpacing(withFallbacks, false));
        assertFalse(factory.useFallbackLineSpacing(withoutFallbacks, true));
    }

    @Test
    public void paramsRejectRangesOutsideTheTextAndNegativeSizes() {
        // Start 3 past end 2, end 5 past the four chars of "text", and maxLines -1 each throw on
        // construction.
        assertThrows(IllegalArgumentException.class, () -> params("text", 3, 2, 1, false));
        assertThrows(IllegalArgumentException.class, () -> params("text", 0, 5, 1, false));
        assertThrows(IllegalArgumentException.class, () -> params("text", 0, 4, -1, false));
    }
}
