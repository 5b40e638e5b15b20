/*
 * Turns free-form names into lower-case ASCII slugs in three passes: German letters are spelled
 * out, accents are stripped by decomposition, and every remaining run of other characters
 * collapses to a dash.
 */
package app.deeplink

import java.text.Normalizer
import java.util.Locale

/**
 * URL-style slugs of names, as sent with tracking events.
 */
object Slugs {

    private val combiningMarks = Regex("\\p{Mn}+")
    private val nonAlphanumeric = Regex("[^a-z0-9]+")

    /**
     * Lower case, German umlauts and ß spelled out, other accents dropped, every run of other
     * characters one dash, no dash at either end: "Öko Duschgel (250 ml)" gives
     * "oeko-duschgel-250-ml". No name gives "".
     */
    @JvmStatic
    fun slugify(name: String?): String {
        if (name == null) return ""
        // Lower-casing first lets these replacements also cover Ä, Ö and Ü. They must run before
        // NFD, which would split ä into a and a mark and lose the e.
        val spelledOut = name.lowercase(Locale.GERMAN)
            .replace("ä", "ae")
            .replace("ö", "oe")
            .replace("ü", "ue")
            .replace("ß", "ss")
        // NFD splits é into e plus a combining mark, which combiningMarks then drops. A letter
        // without a decomposition, such as ø, stays and becomes a dash in the next step.
        val withoutAccents = combiningMarks.replace(Normalizer.normalize(spelledOut, Normalizer.Form.NFD), "")
        // "Crème & Co." becomes "creme-co-" here, and the trim turns it into "creme-co".
        return nonAlphanumeric.replace(withoutAccents, "-").trim('-')
    }
}
