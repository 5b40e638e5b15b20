/*
 * Binds TextInputEditText events to other widgets: edits clear the error on a TextInputLayout,
 * focus collapses an AppBarLayout, and the Next or Done keys hand the text to a callback.
 */
package ui.extensions

import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Adds a text changed listener to the TextInputEditText on the [TextInputLayout].
 */
inline fun TextInputEditText.addTextWatcher(
    textInputLayout: TextInputLayout,
    crossinline block: (text: String?) -> Unit,
): TextWatcher =
    object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // Any edit clears the shown error before the callback sees the new text, so the
            // callback may set a fresh error.
            textInputLayout.isErrorEnabled = false
            textInputLayout.error = null
            block(s?.toString())
        }
    }.apply { addTextChangedListener(this) }

/**
 * Collapses the given appbar layout when the text input gets focus.
 */
fun TextInputEditText.collapseAppBarOnFocus(appBarLayout: AppBarLayout) {
    setOnFocusChangeListener { view, hasFocus ->
        if (hasFocus) {
            // Only gaining focus collapses the app bar, with animation; losing focus leaves it as
            // it is.
            appBarLayout.setExpanded(false, true)
        }
    }
}

/**
 * Sets an imeAction listener to the text input.
 */
inline fun TextInputEditText.setImeActionListener(crossinline block: (text: String) -> Unit) {
    setOnEditorActionListener { v, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_NEXT ||
            actionId == EditorInfo.IME_ACTION_DONE
        ) {
            block(v.text.toString())
            v.hideKeyboard()
            // Returning true consumes Next and Done, so the default focus move or keyboard action
            // does not run. Other actions return false and get the default handling.
            true
        } else {
            false
        }
    }
}
