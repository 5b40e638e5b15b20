/*
 * Toggles a touch listener that consumes every touch, replacing any touch listener the view had.
 */
package util

import android.view.View

/**
 * With [block] set the view takes every touch, so nothing below it gets one; unset, touches pass
 * through it again.
 */
fun View.setViewTouchBlocking(block: Boolean) {
    setOnTouchListener(if (block) View.OnTouchListener { _, _ -> true } else null)
}
