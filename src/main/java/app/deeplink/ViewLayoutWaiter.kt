/*
 * Defers one callback until the view first gets non-zero layout bounds. After that, later requests
 * run immediately.
 */
package app.deeplink

import android.view.View

/**
 * Runs a listener once [view] has been laid out with non-empty bounds.
 */
class ViewLayoutWaiter(val view: View) {
    /**
     * Only one callback is held, so a second whenLaidOut call before layout replaces the first.
     */
    var pendingAction: (() -> Unit)? = null
    var laidOut: Boolean = false

    init {
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // All-zero bounds mean the view is not laid out yet, so it keeps waiting.
                if (left == 0 && right == 0 && top == 0 && bottom == 0) {
                    return
                }
                laidOut = true
                view.removeOnLayoutChangeListener(this)
                pendingAction?.invoke()
            }
        })
    }

    /**
     * Runs the listener at once after layout, and otherwise stores it.
     */
    fun whenLaidOut(listener: () -> Unit) {
        if (laidOut) {
            listener()
        } else {
            pendingAction = listener
        }
    }
}
