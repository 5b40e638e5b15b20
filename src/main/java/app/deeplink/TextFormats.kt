/*
 * Turns dates, percentages, addresses, titles and star ratings into display strings, mostly as
 * static calls from Java. For date spans, parseDateTime reads ISO date-times with or without an
 * offset, and formatDateRangeDetailed assembles the text; formatDateRange is its fullest form.
 * Missing or unreadable input mostly gives null rather than an exception. formatCompactDate is the
 * exception, since it slices by position and needs at least four characters. Texts from resources
 * need a Context or Resources from the caller.
 */
package app.deeplink

import android.content.Context
import android.content.res.Resources
import android.widget.TextView
import androidx.annotation.StringRes
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.remote.PromotionDetails
import de.calrorix.meinbudni.model.common.remote.SO1CampaignDiscountType
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeParseException
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

/**
 * Text helpers shared by the screens.
 */
object TextFormats {

    /**
     * Told which highlighted link of a text was tapped, with the text view that shows it.
     */
    fun interface TextBinder {
        /**
         * Being a fun interface, it can be given as a lambda from Kotlin as well as from Java.
         */
        fun bind(link: String, view: TextView)
    }

    /**
     * Usable statically from Java; a text of only spaces counts as not empty.
     */
    @JvmStatic
    fun isNullOrEmpty(value: CharSequence?): Boolean = value == null || value.length == 0

    /**
     * The percentage put into the given string, e.g. "-%d%%" with 20 gives "-20%".
     */
    @JvmStatic
    fun formatPercentage(context: Context, @StringRes format: Int, percentage: Int): String =
        context.getString(format, percentage)

    /**
     * A date typed without dots ("ddMMyyyy") in the dotted form: "01022023" gives "01.02.2023".
     */
    @JvmStatic
    fun formatCompactDate(compactDate: String): String =
        compactDate.substring(0, 2) + "." + compactDate.substring(2, 4) + "." + compactDate.substring(4)

    /**
     * A title that a footnote explains, marked with an asterisk: "Angebote" gives "Angebote*".
     * A missing title stays missing.
     */
    @JvmStatic
    fun markAsterisk(text: String?): String? = text?.let { "$it*" }

    /**
     * Postal code and city on one line, "22767 Hamburg"; a missing or blank part is left out, and
     * with both missing there is no text.
     */
    @JvmStatic
    fun joinPostalCodeCity(postalCode: String?, city: String?): String? =
        listOfNotNull(postalCode, city)
            .filter { it.isNotBlank() }
            .takeIf { it.isNotEmpty() }
            ?.joinToString(" ")

    /**
     * An event's time span from its ISO date-times ("2030-03-01T10:00:00", an offset allowed):
     * "01.03.2030, 10:00 – 18:00 Uhr", with the end's date too when it ends on another day.
     */
    @JvmStatic
    fun formatDateRange(start: String?, end: String?): String? =
        formatDateRangeDetailed(start, end, showTime = true, showEnd = true)

    /**
     * The start date, with its time when [showTime], and the end when [showEnd] and one is given;
     * a start that can't be read gives no text.
     */
    @JvmStatic
    fun formatDateRangeDetailed(start: String?, end: String?, showTime: Boolean, showEnd: Boolean): String? {
        // Only the start is required: a missing or unreadable one ends the whole text with null.
        val from = parseDateTime(start) ?: return null
        // A missing or unreadable end and showEnd false all leave to null, so only the start part
        // gets written.
        val to = parseDateTime(end).takeIf { showEnd }
        val date = DateTimeFormatter.ofPattern("dd.MM.yyyy", Locale.GERMANY)
        val time = DateTimeFormatter.ofPattern("HH:mm", Locale.GERMANY)
        val text = StringBuilder(from.format(date))
        if (showTime) text.append(", ").append(from.format(time))
        // Compares calendar dates only. So 10:00 to 18:00 on one day is the same day, while 23:00
        // to 01:00 the next morning counts as another day.
        val otherDay = to != null && to.toLocalDate() != from.toLocalDate()
        // Without times, a same-day end adds nothing and "01.03.2030" stands alone. With times, a
        // same-day span gives "01.03.2030, 10:00 – 18:00 Uhr". Without times, another day gives
        // "01.03.2030 – 02.03.2030".
        if (to != null && (otherDay || showTime)) {
            text.append(" – ")
            if (otherDay) {
                text.append(to.format(date))
                // The comma goes between end date and end time only when a time follows, giving
                // "01.03.2030, 10:00 – 02.03.2030, 18:00 Uhr".
                if (showTime) text.append(", ")
            }
            if (showTime) text.append(to.format(time))
        }
        // The suffix is added whenever times are shown, even for a start alone: "01.03.2030, 10:00
        // Uhr".
        if (showTime) text.append(" Uhr")
        return text.toString()
    }

    /**
     * Tries the offset form first; "2030-03-01T10:00:00+01:00" keeps its clock time of 10:00 and
     * drops the offset without converting it to any zone. The plain form is tried next. Anything
     * else, such as a date without a time, gives null.
     */
    private fun parseDateTime(value: String?): LocalDateTime? {
        // Null and blank never reach the parsers, so they don't have to fail through both catch
        // blocks.
        if (value.isNullOrBlank()) return null
        return try {
            OffsetDateTime.parse(value).toLocalDateTime()
        } catch (e: DateTimeParseException) {
            try {
                LocalDateTime.parse(value)
            } catch (e: DateTimeParseException) {
                null
            }
        }
    }

    /**
     * A date in the German dotted form, "01.02.2023"; no date gives no text.
     */
    @JvmStatic
    fun formatDate(date: LocalDate?): String? =
        date?.format(DateTimeFormatter.ofPattern("dd.MM.yyyy", Locale.GERMANY))

    /**
     * The discount of a promotion put into the given percent string; a promotion whose discount
     * is not a percentage (or of an unknown type) gets no label.
     */
    @JvmStatic
    fun discountLabel(context: Context, @StringRes format: Int, details: PromotionDetails): String? =
        if (details.discountValueType == SO1CampaignDiscountType.PERCENT) {
            // discountValue goes in unchanged as the whole-number percent for the format's
            // placeholder.
            formatPercentage(context, format, details.discountValue)
        } else {
            null
        }

    /**
     * The title over the current offers: with the offers' end date "Aktuelle Angebote bis
     * 07.03.2030", without one just "Aktuelle Angebote".
     */
    @JvmStatic
    fun currentOffersTitle(validityEndDate: LocalDateTime?, resources: Resources): String =
        formatDate(validityEndDate?.toLocalDate())
            ?.let { resources.getString(R.string.current_offers_title_until, it) }
            ?: resources.getString(R.string.categories_current_offers)

    /**
     * The word for a branch rating of 1 to 5 stars; no stars (or more than five, or no context)
     * gives no text.
     */
    @JvmStatic
    fun ratingText(context: Context?, stars: Int): String? {
        // Any count outside 1 to 5, including 0 and negative numbers, returns here, before a
        // context is needed.
        val textRes = when (stars) {
            1 -> R.string.rating_text_1
            2 -> R.string.rating_text_2
            3 -> R.string.rating_text_3
            4 -> R.string.rating_text_4
            5 -> R.string.rating_text_5
            else -> return null
        }
        // With no context, even a valid star count gives null.
        return context?.getString(textRes)
    }
}
