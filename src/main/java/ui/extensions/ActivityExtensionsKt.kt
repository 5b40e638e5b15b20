/*
 * Wraps common Activity tasks: opening the dialer, sending mail through a chooser, hiding the
 * keyboard and reading the screen size in pixels. The two intent helpers return false instead of
 * throwing when no app can handle the intent. The size getters offer two sources: the
 * configuration's dp values scaled by density, or the real metrics of the default display.
 */
package ui.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.DisplayMetrics
import android.view.inputmethod.InputMethodManager
import kotlin.math.roundToInt

/**
 * Only pre-fills the number in the dialer, so no call permission is needed; the user still has to
 * press call.
 */
fun Activity.dialPhone(phoneNumber: String): Boolean {
    val intent = Intent(Intent.ACTION_DIAL).apply {
        data = Uri.parse("tel:$phoneNumber")
    }
    return try {
        startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
        false
    }
}

/**
 * Scales configuration dp by density and rounds, e.g. 640 dp at density 2.625 gives 1680 px.
 */
private fun Activity.configHeightPx(): Int =
    (resources.configuration.screenHeightDp * resources.displayMetrics.density).roundToInt()

private fun Activity.configWidthPx(): Int =
    (resources.configuration.screenWidthDp * resources.displayMetrics.density).roundToInt()

/**
 * With usePrecise the value comes from the configuration; otherwise it is the default display's
 * real pixel height.
 */
fun Activity.screenHeight(usePrecise: Boolean): Int =
    if (usePrecise) configHeightPx() else displayHeightPx()

fun Activity.screenWidth(usePrecise: Boolean): Int =
    if (usePrecise) configWidthPx() else displayWidthPx()

private fun Activity.displayHeightPx(): Int = getDisplayMetrics().heightPixels
private fun Activity.displayWidthPx(): Int = getDisplayMetrics().widthPixels

/**
 * getRealMetrics fills the fresh object with the display's full physical size, without subtracting
 * system decorations.
 */
private fun Activity.getDisplayMetrics(): DisplayMetrics =
    DisplayMetrics().also {
        windowManager.defaultDisplay.getRealMetrics(it)
    }

fun Activity.hideKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Falls back to the decor view when nothing has focus, so there is always a window token to
    // pass.
    val view = currentFocus ?: window.decorView
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Activity.sendEmail(mail: String, subject: String): Boolean {
    intent = Intent(Intent.ACTION_SEND).apply {
        type = "message/rfc822"
        putExtra(Intent.EXTRA_SUBJECT, subject)
        putExtra(Intent.EXTRA_EMAIL, arrayOf(mail))
    }

    // A null title leaves the chooser with its default heading; the rfc822 type narrows the choice
    // to mail-capable apps.
    val chooser = Intent.createChooser(intent, null)
    return try {
        startActivity(chooser)
        true
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
        false
    }
}
