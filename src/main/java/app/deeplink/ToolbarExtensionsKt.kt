/*
 * Installs a Toolbar as an activity's support action bar and sets its home and up options. Every
 * setup variant ends in setupToolbarFull. That method zeroes the content insets and calls
 * setSupportActionBar, and only then configures the ActionBar that this call made current. The
 * back and close variants fix homeEnabled to true and supply an arrow or close icon. The back
 * variant can also extend the toolbar under a transparent status bar.
 */
@file:JvmName("ToolbarExtensionsKt")

package app.deeplink

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import de.calrorix.meinbudni.R

private fun applyActionBarOptions(
    actionBar: ActionBar,
    showHomeAsUp: Boolean,
    homeEnabled: Boolean,
    iconRes: Int?,
) {
    actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp)
    actionBar.setHomeButtonEnabled(homeEnabled)
    // A null iconRes leaves the current up indicator unchanged.
    iconRes?.let { actionBar.setHomeAsUpIndicator(it) }
}

fun AppCompatActivity.setActionBarTitle(title: Int) {
    supportActionBar?.setTitle(title)
}

/**
 * These defaults give no up arrow and, unlike setupToolbarFull's own default, a disabled home
 * button.
 */
fun Toolbar.setupToolbar(activity: AppCompatActivity) {
    setupToolbarWithOptions(activity)
}

fun Toolbar.setupToolbarWithOptions(
    activity: AppCompatActivity,
    showHomeAsUp: Boolean = false,
    homeEnabled: Boolean = false,
) {
    setupToolbarFull(
        activity = activity,
        showHomeAsUp = showHomeAsUp,
        homeEnabled = homeEnabled,
    )
}

fun Toolbar.setupToolbarFull(
    activity: AppCompatActivity,
    showHomeAsUp: Boolean = false,
    homeEnabled: Boolean = true,
    iconRes: Int? = null,
) {
    // Clears the start and end content insets, so the title and icons begin at the toolbar's
    // edges.
    setContentInsetsAbsolute(0, 0)
    activity.setSupportActionBar(this)
    activity.supportActionBar?.apply {
        applyActionBarOptions(this, showHomeAsUp, homeEnabled, iconRes)
    }
}

fun Toolbar.setupBackToolbar(activity: AppCompatActivity) {
    setupBackToolbarWith(activity)
}

fun Toolbar.setupBackToolbarWith(
    activity: AppCompatActivity,
    showHomeAsUp: Boolean = true,
    drawTransparentInset: Boolean = false,
) {
    // Under a transparent status bar the toolbar draws behind it: its top padding takes the
    // status bar's height, so the toolbar's own background fills the inset.
    if (drawTransparentInset) {
        val inset = ViewUtils.getStatusBarHeight(activity)
        setPadding(paddingLeft, inset, paddingRight, paddingBottom)
        // A fixed height grows by the inset, so the toolbar's content keeps its room.
        layoutParams?.let { params ->
            if (params.height > 0) {
                // Only a fixed positive height grows. Each call adds the inset again, so repeated
                // calls keep enlarging the toolbar.
                params.height += inset
                // Assigning the params back makes the view request a new layout with the changed
                // height.
                layoutParams = params
            }
        }
    }
    setupToolbarFull(
        activity = activity,
        showHomeAsUp = showHomeAsUp,
        homeEnabled = true,
        iconRes = R.drawable.ic_arrow_back,
    )
}

/**
 * showHomeAsUp defaults to false here, and the close icon only replaces the up indicator, which
 * shows only when showHomeAsUp is true.
 */
fun Toolbar.setupCloseToolbar(
    activity: AppCompatActivity,
    showHomeAsUp: Boolean = false,
) {
    setupToolbarFull(
        activity = activity,
        showHomeAsUp = showHomeAsUp,
        homeEnabled = true,
        iconRes = R.drawable.ic_close_azur,
    )
}
