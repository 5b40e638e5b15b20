package app.deeplink

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.ui.widgets.FullscreenAppBarListener
import com.google.android.material.appbar.AppBarLayout

/**
 * inject top inset and pass it as [FullscreenAppBarListener] to
 * [AppBarLayout] when show content in fullscreen
 * */
private fun applyTopInset(
    activity: Activity,
    appBarHost: AppBarLayout,
    scrollingContent: View?
) {
    // Read once and used both for the app bar listener and the content margin, so the two stay in
    // line.
    val statusBarHeight = ViewUtils.getStatusBarHeight(activity)
    appBarHost.addOnOffsetChangedListener(
        FullscreenAppBarListener(activity, statusBarHeight)
    )
    // The status bar mode is set here because the content now draws behind the status bar.
    ViewUtils.applyStatusBarMode(activity, true)
    if(scrollingContent != null) {
        // Throws ClassCastException if the content's layout params do not carry margins.
        val headerParams = scrollingContent.layoutParams as
                ViewGroup.MarginLayoutParams
        headerParams.topMargin = statusBarHeight
        // The new margin only takes effect after another layout pass.
        scrollingContent.requestLayout()
    }
}

/**
 * lays the activity out behind the status bar and applies the top inset
 * @param appBarLayout gets a [FullscreenAppBarListener] for the status bar height
 * @param scrollingContent gets the status bar height as top margin, if given
 */
fun Activity.setupImmersiveLayout(
    appBarLayout: AppBarLayout,
    scrollingContent: View?
) {
    // LAYOUT_STABLE keeps the insets steady when system bars show or hide, so the stored status
    // bar height stays valid.
    window.decorView.systemUiVisibility =
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    applyTopInset(this, appBarLayout, scrollingContent)
}
