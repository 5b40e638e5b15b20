package app.deeplink

import android.widget.TextView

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
}
