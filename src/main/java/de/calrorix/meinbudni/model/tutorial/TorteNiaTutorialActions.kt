package de.calrorix.meinbudni.model.tutorial

import android.content.Intent
import androidx.fragment.app.DialogFragment
import de.calrorix.meinbudni.ui.tortenia.TorteNiaActivity

class TorteNiaTutorialActions : TutorialActions {
    override fun onDismissClicked(dialog: DialogFragment) {
        // dialog.dismiss() runs here on dismiss and on done alike.
        dialog.dismiss()
    }

    /**
     * dismiss is called before starting TorteNiaActivity; if the dialog has no context, nothing is
     * started.
     */
    override fun onDoneClicked(dialog: DialogFragment) {
        dialog.dismiss()

        val context = dialog.getContext()

        context?.startActivity(
                Intent(context, TorteNiaActivity::class.java)
        )
    }
}
