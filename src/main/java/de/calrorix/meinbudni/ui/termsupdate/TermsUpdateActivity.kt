/*
 * Walks the user through a list of terms updates, showing one fragment per update and tracking the
 * position in `currentIndex`, which survives recreation through the saved state. The list comes in
 * through the launch intent built by `createIntent`. The shown fragment reports back through
 * `onTermsAccepted` and `onTermsRejected`. Accepting the last update finishes with `RESULT_OK`;
 * confirming a rejection in the dialog finishes with `RESULT_CANCELED`. Both results carry the
 * full list that was received.
 */
package de.calrorix.meinbudni.ui.termsupdate

import listeners.TermsUpdateListener
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.agreement.TermsUpdate
import agreement.TermsType
import java.util.ArrayList

class TermsUpdateActivity : AppCompatActivity(), TermsUpdateListener {
    /**
     * Index into `updates` of the fragment on screen. It must match the back stack: it is
     * incremented when a fragment is pushed and decremented when one is popped.
     */
    private var currentIndex = 0
    private lateinit var updates: List<TermsUpdate>

    /**
     * Step is 1-based for display. Index 0 of 3 updates gives step 1 of 3, and the fragment treats
     * step == steps as the last update.
     */
    private fun createFragment(index: Int): TermsUpdateFragment {
        val update = updates[index]
        val step = index + 1
        return TermsUpdateFragment.newInstance(update, step, updates.size)
    }

    /**
     * Returns the whole received list, not only the accepted entries, so the caller gets the same
     * updates back with an OK result.
     */
    private fun finishWithUpdates() {
        setResult(
            Activity.RESULT_OK,
            Intent().putExtra(
                EXTRA_TERM_UPDATES,
                ArrayList(updates)
            )
        )

        finish()
    }

    private fun showRejectDialog(type: TermsType) {
        val dialog = AlertDialog.Builder(this)
            .setTitle(R.string.terms_update_reject_logout_title)
            .setMessage(type.rejectMessage())
            .setPositiveButton(R.string.terms_update_reject) { dialog, _ -> finishAsRejected(dialog) }
            .setNegativeButton(R.string.terms_update_reject_abort) { dialog, _ -> cancelDialog(dialog) }
            .show()

        // The message view only exists once `show()` has run, so it is recolored afterwards. The
        // lookup may return null, so the color change is skipped when there is no such view.
        dialog.findViewById<TextView?>(android.R.id.message)?.apply {
            setTextColor(ContextCompat.getColor(this@TermsUpdateActivity, R.color.black_55))
        }
    }

    /**
     * Same extra as the success path; only the result code tells the caller that the user
     * rejected.
     */
    private fun finishAsRejected(dialog: DialogInterface) {
        setResult(
            Activity.RESULT_CANCELED,
            Intent().putExtra(
                EXTRA_TERM_UPDATES,
                ArrayList(updates)
            )
        )

        finish()
    }

    private fun cancelDialog(dialog: DialogInterface) {
        dialog.cancel()
    }

    override fun onTermsAccepted(termsUpdate: TermsUpdate) {
        // Pre-increment moves to the next update before the bounds check. With 2 updates,
        // accepting at index 0 shows index 1; accepting at index 1 makes the index 2, which is not
        // less than 2, so the activity finishes.
        if (++currentIndex < updates.size) {
            // Each pushed update goes on the back stack, so a back press can pop to the previous
            // one and `onBackPressed` decrements the index to match.
            supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                    R.anim.slide_right_enter_med,
                    R.anim.slide_left_exit_med,
                    R.anim.slide_right_exit_med,
                    R.anim.slide_left_enter_med
                )
                .replace(android.R.id.content, createFragment(currentIndex))
                .addToBackStack(null)
                .commit()
        } else {
            finishWithUpdates()
        }
    }

    override fun onTermsRejected(termsUpdate: TermsUpdate) {
        showRejectDialog(termsUpdate.type)
    }

    override fun onBackPressed() {
        // Go back to the previous update if there is one, otherwise ask to reject the current one
        if (supportFragmentManager.popBackStackImmediate()) {
            // The first fragment is added without `addToBackStack`, so at index 0 nothing pops and
            // the reject dialog shows instead.
            currentIndex--
        } else {
            showRejectDialog(updates[currentIndex].type)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only the index is restored here; the fragment manager restores the displayed fragment
        // and its back stack itself.
        currentIndex = savedInstanceState?.getInt(KEY_CURRENT_UPDATE) ?: 0

        // A missing extra yields an empty list. With index 0, the check below then finishes the
        // activity straight away with an empty result.
        updates = intent.getParcelableArrayListExtra(EXTRA_TERM_UPDATES) ?: emptyList()

        if (currentIndex >= updates.size) {
            return finishWithUpdates() // no more updates
        }

        // Only on first creation. After recreation the fragment manager has already re-added the
        // fragment, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(android.R.id.content, createFragment(currentIndex))
                .commit()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_CURRENT_UPDATE, currentIndex)
    }

    companion object {
        private const val KEY_CURRENT_UPDATE = "de.calrorix.meinbudni.KEY_CURRENT_UPDATE"
        private const val EXTRA_TERM_UPDATES = "de.calrorix.meinbudni.EXTRA_TERM_UPDATES"

        fun createIntent(context: Context, updates: List<TermsUpdate>) =
            Intent(context, TermsUpdateActivity::class.java).putParcelableArrayListExtra(
                EXTRA_TERM_UPDATES,
                ArrayList(updates)
            )
    }
}
