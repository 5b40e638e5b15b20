/*
 * Builds an update prompt from UpdateData that sends the user to the store. Each text comes from
 * updateData.textsFor for the default locale, and falls back to the library's string resource when
 * missing. The update button opens storeUrl and then finishes the activity. A cancel button is
 * added only for the "recommended" update type.
 */
package app.deeplink

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import de.cellular.lib.rcm.R
import update.UpdateData
import java.util.Locale

object UpdateDialogs {
    @JvmStatic
    fun createUpdateDialog(
        activity: Activity,
        updateData: UpdateData,
        negativeButtonClickListener: DialogInterface.OnClickListener?,
    ): AlertDialog {
        val texts = updateData.textsFor(Locale.getDefault())
        val title = texts?.title ?: activity.getString(R.string.rcm_update_dialog_title)
        val message = texts?.message ?: activity.getString(R.string.rcm_update_dialog_text)
        val positiveButton = texts?.updateButton?.label ?: activity.getString(R.string.rcm_update_dialog_update)
        val negativeButton = texts?.cancelButton?.label ?: activity.getString(R.string.rcm_update_dialog_cancel)

        // Because the dialog is not cancelable, back presses and outside taps do not dismiss it,
        // so for types other than "recommended" the update button is the only exit.
        val b = AlertDialog.Builder(activity).setCancelable(false).setTitle(title).setMessage(message)
        b.setPositiveButton(positiveButton) { _, _ -> startMarketApp(updateData, activity) }
        if ("recommended" == updateData.updateType) {
            b.setNegativeButton(negativeButton, negativeButtonClickListener)
        }
        return b.create()
    }

    private fun startMarketApp(updateData: UpdateData, activity: Activity) {
        // storeUrl is parsed and opened with ACTION_VIEW, and finish() then closes the calling
        // activity.
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(updateData.storeUrl)))
        // Just close the old app.
        activity.finish()
    }
}
