/*
 * Collects View helpers for the soft keyboard, enlarging a view's touch area through its parent's
 * TouchDelegate, and changing ConstraintLayout margins.
 */
package ui.extensions

import android.content.Context
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import util.dpToPx

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun View.showKeyboardOnFocus() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The keyboard is toggled only if the view actually took focus.
    if (this.requestFocus()) {
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }
}

fun View.setTouchTargetSize(sizePx: Int) {
    val parent = this.parent as View
    // Posted to the parent so the hit rect is read after layout has given the view its bounds.
    parent.post { expandTouchTarget(this, sizePx, parent) }
}

private fun expandTouchTarget(target: View, minSizePx: Int, parent: View) {
    val bounds = Rect()
    target.getHitRect(bounds)

    // Grows each side by half the shortfall, e.g. a 24 px view with a 48 px minimum gains 12 px
    // per side; an odd shortfall loses one pixel to integer division, and views already at or
    // above the minimum keep their bounds.
    val heightDelta = ((minSizePx - bounds.height()) / 2).coerceAtLeast(0)
    val widthDelta = ((minSizePx - bounds.width()) / 2).coerceAtLeast(0)

    bounds.top -= heightDelta
    bounds.bottom += heightDelta
    bounds.left -= widthDelta
    bounds.right += widthDelta

    // A parent holds a single TouchDelegate, so enlarging a second child of the same parent
    // replaces the first one's delegate.
    parent.touchDelegate = TouchDelegate(bounds, target)
}

fun View.showKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, 0)
}

/**
 * Each given value is in dp and goes through dpToPx; null keeps that side's current pixel margin,
 * and views whose params are not ConstraintLayout params stay unchanged.
 */
fun View.setMargins(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null
) {
    (layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
        params.setMargins(
            left?.dpToPx(context) ?: params.leftMargin,
            top?.dpToPx(context) ?: params.topMargin,
            right?.dpToPx(context) ?: params.rightMargin,
            bottom?.dpToPx(context) ?: params.bottomMargin
        )
        // Reassigning the params requests a new layout so the changed margins take effect.
        layoutParams = params
    }
}
