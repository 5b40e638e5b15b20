/*
 * Checks the offers title, the star rating texts and slugs. The first two read strings from the
 * app resources that Robolectric provides.
 */
package app.deeplink

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class TextFormatsAndSlugsTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun offersTitleNamesTheEndDateOnlyWhenThereIsOne() {
        // The time of day is dropped, so 23:59 on 7 March 2030 shows only as 07.03.2030.
        assertEquals("Aktuelle Angebote bis 07.03.2030",
            TextFormats.currentOffersTitle(LocalDateTime.of(2030, 3, 7, 23, 59), context.resources))
        assertEquals("Aktuelle Angebote", TextFormats.currentOffersTitle(null, context.resources))
    }

    @Test
    fun ratingTextCoversOneToFiveStars() {
        assertEquals("Sehr schlecht", TextFormats.ratingText(context, 1))
        assertEquals("Sehr gut", TextFormats.ratingText(context, 5))
        // Values outside 1 to 5 give no text.
        assertNull(TextFormats.ratingText(context, 0))
        assertNull(TextFormats.ratingText(context, 6))
    }

    @Test
    fun slugSpellsOutUmlautsAndJoinsWordsWithDashes() {
        // The text is lowercased, Ö is spelled as oe, brackets are dropped and spaces become
        // single dashes.
        assertEquals("oeko-duschgel-250-ml", Slugs.slugify("Öko Duschgel (250 ml)"))
        // Accents are stripped and ß becomes ss. The dash and spaces between words collapse to one
        // dash, and the exclamation mark and outer spaces leave nothing behind.
        assertEquals("creme-brulee-strasse", Slugs.slugify("  Crème brûlée — Straße! "))
        // Null gives the empty string, not null.
        assertEquals("", Slugs.slugify(null))
    }
}
