/*
 * Hands every child the same unmodified window insets and returns them unchanged to the caller.
 */
package de.calrorix.meinbudni.view

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.FrameLayout

/**
 * FrameLayout that will give all it's children the displayinsets
 */
class WindowInsetsFrameLayout
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        for (i in 0..(this.childCount - 1)) {
            // The child's return value is ignored, so a child that consumes the insets does not
            // change what the next child gets.
            getChildAt(i).dispatchApplyWindowInsets(insets)
        }
        return insets
    }
}
