/*
 * Walks the view tree depth-first and detaches each Snackbar layout from its parent directly,
 * bypassing the snackbar's own dismissal.
 */
package snackbar

import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar

/**
 * Takes every snackbar shown inside this view's tree off the screen at once, without animation.
 */
fun View.cancelSnackBars() {
    if (this is Snackbar.SnackbarLayout) {
        (parent as? ViewGroup)?.removeView(this)
        // The snackbar's own children are not searched.
        return
    }
    if (this is ViewGroup) {
        // Backwards, so removing a child does not shift the ones still to visit.
        for (i in childCount - 1 downTo 0) {
            getChildAt(i).cancelSnackBars()
        }
    }
}
