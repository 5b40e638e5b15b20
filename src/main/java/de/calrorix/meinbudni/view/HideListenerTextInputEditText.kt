/*
 * Forwards a back-key release, which arrives here before the input method handles it, to the
 * editor-action listener, so code that reacts to editor actions also runs when the keyboard is
 * dismissed with back. The listener is kept by overriding its setter.
 */
package de.calrorix.meinbudni.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText

/**
 * A [TextInputEditText] that will call [TextView.OnEditorActionListener] when the user presses the [KeyEvent.KEYCODE_BACK].
 */
open class HideListenerTextInputEditText
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
    ) : TextInputEditText(context, attrs, defStyle) {
        private var editorActionListener: OnEditorActionListener? = null

        override fun setOnEditorActionListener(l: OnEditorActionListener?) {
            super.setOnEditorActionListener(l)
            editorActionListener = l
        }

        override fun onKeyPreIme(
            keyCode: Int,
            event: KeyEvent?,
        ): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK && event != null) {
                if (event.action == KeyEvent.ACTION_UP) {
                    // The view's imeOptions is passed as the action id, and the event is not
                    // consumed: super still handles the back key.
                    editorActionListener?.onEditorAction(this, imeOptions, event)
                }
            }
            return super.onKeyPreIme(keyCode, event)
        }
    }
