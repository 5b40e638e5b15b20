/*
 * Two handlers, dismiss and done, each receiving the tutorial's DialogFragment.
 */
package de.calrorix.meinbudni.model.tutorial

import androidx.fragment.app.DialogFragment

interface TutorialActions {
    fun onDismissClicked(dialog: DialogFragment)
    fun onDoneClicked(dialog: DialogFragment)
}
