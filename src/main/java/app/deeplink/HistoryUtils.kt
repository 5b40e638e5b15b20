/*
 * Helpers for transaction history: finding the newest entry's date, and formatting counts for
 * German display.
 */
package app.deeplink

import de.calrorix.meinbudni.model.budnicard.HistoryItem
import java.text.NumberFormat
import java.util.Locale

object HistoryUtils {
    /**
     * Dates are compared as plain strings, so the result is the newest date only if the date
     * format sorts chronologically. A null or empty list gives "".
     */
    @JvmStatic
    fun latestHistoryDate(transactions: List<HistoryItem>?): String =
        transactions
            ?.maxByOrNull { it.date ?: "" }
            ?.date
            .orEmpty()

    /**
     * Negative values show as "-". For example, 1234 gives "1.234".
     */
    fun formatCount(value: Int): String =
        if (value >= 0) NumberFormat.getNumberInstance(Locale.GERMAN).format(value) else "-"
}
