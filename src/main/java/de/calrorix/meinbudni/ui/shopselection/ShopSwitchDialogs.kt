/*
 * Context helpers for shop-switch dialogs. Four of them pass their own message to one builder,
 * which adds a default title, a switch button that runs the given callback, and a close button
 * with no action. A separate helper builds a partner error message that has only an OK button.
 */
package de.calrorix.meinbudni.ui.shopselection

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.ui.widgets.applyDialogFonts
import de.calrorix.meinbudni.R

fun Context.showSwitchBelreniaToDcDialog(positiveClickListener: () -> Unit) {
    buildSwitchDialog(this, R.string.switch_shop_belrenia_to_dc, positiveClickListener)
}

fun Context.showSwitchDcToBelreniaDialog(positiveClickListener: () -> Unit) {
    buildSwitchDialog(this, R.string.switch_shop_dc_to_belrenia, positiveClickListener)
}

fun Context.showNoBelreniaCardDetailDialog(positiveClickListener: () -> Unit) {
    buildSwitchDialog(this, R.string.switch_shop_detail_no_belrenia_card, positiveClickListener)
}

fun Context.showSwitchShopDetailDialog(positiveClickListener: () -> Unit) {
    buildSwitchDialog(this, R.string.switch_shop_detail, positiveClickListener)
}

/**
 * Unlike the switch dialogs, this one has no title or close button, and its OK button has no
 * callback.
 */
fun showPartnerErrorDialog(context: Context) {
    AlertDialog.Builder(context)
        .setMessage(R.string.switch_shop_partner_error_msg)
        .setPositiveButton(R.string.ok, null)
        .applyDialogFonts()
}

/**
 * titleRes and buttonRes default to the generic switch title and action, so callers only give the
 * message. The callback runs only on the switch button, and closing does nothing extra.
 */
private fun buildSwitchDialog(context: Context, @StringRes messageRes: Int, positiveClickListener: () -> Unit,
                              @StringRes titleRes: Int = R.string.switch_shop_title, @StringRes buttonRes: Int = R.string.action_switch) {
    AlertDialog.Builder(context)
        .setTitle(titleRes)
        .setMessage(messageRes)
        .setPositiveButton(buttonRes) { _, _ -> positiveClickListener.invoke() }
        .setNegativeButton(R.string.action_close, null)
        .applyDialogFonts()
}
