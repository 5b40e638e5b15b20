package app.deeplink

import android.content.Context
import android.widget.TextView
import androidx.annotation.StringRes

/**
 * Text helpers shared by the screens.
 */
object TextFormats {

    /**
     * Told which highlighted link of a text was tapped, with the text view that shows it.
     */
    fun interface TextBinder {
        fun bind(link: String, view: TextView)
    }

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
}
