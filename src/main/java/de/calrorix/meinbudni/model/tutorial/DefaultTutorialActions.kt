/*
 * Tutorial actions where dismiss and done both just close the dialog, with no further effect.
 */
package de.calrorix.meinbudni.model.tutorial

import androidx.fragment.app.DialogFragment

class DefaultTutorialActions : TutorialActions {
    override fun onDismissClicked(dialog: DialogFragment) {
        dialog.dismiss()
    }

    override fun onDoneClicked(dialog: DialogFragment) {
        dialog.dismiss()
    }
}
