/*
 * Small helpers that wire Material text fields and text views to callbacks. Focus loss, the
 * keyboard's next or done action and every edit each hand the current text to a block, and
 * HTML-styled strings are shown as styled spans.
 */
package ui.extensions

import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Hands the field's text to the block whenever the field loses focus.
 */
inline fun TextInputEditText.bindFocusLost(crossinline block: (text: String?) -> Unit) {
    // setOnFocusChangeListener keeps one listener, so this replaces any focus listener set
    // earlier; the block gets null when the field's text is null.
    setOnFocusChangeListener { _, hasFocus ->
        if (!hasFocus) {
            block(text?.toString())
        }
    }
}

/**
 * Validates the field when the user finishes it with the keyboard's next or done action: the
 * layout's old error is cleared and the block gets the text, which reports any new error.
 */
inline fun TextInputEditText.addValidation(
    textInputLayout: TextInputLayout,
    crossinline validate: (text: String) -> Unit,
) {
    setOnEditorActionListener { v, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
            // Clearing first means only an error the validate block sets afterwards is shown; a
            // block that finds nothing wrong leaves the layout without an error.
            textInputLayout.isErrorEnabled = false
            textInputLayout.error = null
            validate(v.text.toString())
        }
        // The action itself is left to the editor, so focus still moves on.
        false
    }
}

/**
 * Hands the text to the block after every edit.
 */
inline fun TextInputEditText.onTextChanged(crossinline block: (text: String) -> Unit): TextWatcher =
    object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // A null Editable becomes an empty string, so the block never gets null.
            block(s?.toString().orEmpty())
        }
    }.apply { addTextChangedListener(this) }

/**
 * Shows text that carries simple HTML styling (bold, italic) with that styling.
 */
fun TextView.setStyledText(value: String) {
    text = HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
