/*
 * Reacts to an AppBarLayout crossing between collapsed and expanded. On each crossing it calls
 * ViewUtils to change the status bar and notifies an optional callback. Offsets that stay on the
 * same side of the threshold change nothing.
 */
package app.ui.widgets

import android.app.Activity
import app.deeplink.ViewUtils
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class FullscreenAppBarListener(
    private val activity: Activity,
    private val scrollRangeOffset: Int,
    private val hidesStatusBar: Boolean = true,
    private val onExpansionChanged: ((Boolean) -> Unit)? = null
) : AppBarLayout.OnOffsetChangedListener {

    /**
     * Starts true, so the first collapsed offset runs the collapse branch, while expanded offsets
     * before then do nothing.
     */
    private var expanded = true

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        if (appBarLayout != null) {
            val totalScrollRange = appBarLayout.totalScrollRange
            // With totalScrollRange 300 and scrollRangeOffset 50, any offset of magnitude 250 or
            // more counts as collapsed.
            if (abs(verticalOffset) >= totalScrollRange - scrollRangeOffset) {
                // totally collapsed
                if (expanded) {
                    if (hidesStatusBar) {
                        ViewUtils.applyStatusBarMode(activity, /* hide = */ false)
                    }
                    expanded = false
                    ViewUtils.setLightStatusBar(activity.window, false)
                    onExpansionChanged?.invoke(expanded)
                }
            } else {
                // partly collapsed (expanded)
                if (!expanded) {
                    if (hidesStatusBar) {
                        ViewUtils.applyStatusBarMode(activity, /* hide = */ true)
                    }
                    expanded = true
                    ViewUtils.setLightStatusBar(activity.window, true)
                    onExpansionChanged?.invoke(expanded)
                }
            }
        }
    }
}
