package text.segment

import textiterator.SegmentCharacterIterator
import java.text.BreakIterator
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

/**
 * Word [BreakIterator] over a segment of a CharSequence
 */
class WordWindow(
    /**
     * The input CharSequence which contains start and end
     */
    private val text: CharSequence,
    /**
     * The requested start character index
     */
    start: Int,
    /**
     * The requested end character index
     */
    end: Int,
    /**
     * The locale used for word breaking
     */
    locale: Locale) {

    companion object {
        /**
         * Context in characters added on each side of the requested range, e.g. start 120, end 130
         * gives a window of 70..180.
         */
        private const val WINDOW = 50
    }

    private val iterator: BreakIterator = BreakIterator.getWordInstance(locale)

    /**
     * The start value minus up to WINDOW characters, not below 0
     */
    private val windowStart: Int = max(0, start - WINDOW)

    /**
     * The end value plus up to WINDOW characters, not beyond the text length
     */
    private val windowEnd: Int = min(text.length, end + WINDOW)

    init {
        // Checked after windowStart and windowEnd are computed, but those are clamped so they stay
        // in range anyway.
        require(start in 0..text.length) { "input start index is outside the CharSequence" }

        require(end in 0..text.length) { "input end index is outside the CharSequence" }

        // The iterator only sees the start..end segment, not the wider window.
        iterator.setText(SegmentCharacterIterator(text, start, end))
    }
}
