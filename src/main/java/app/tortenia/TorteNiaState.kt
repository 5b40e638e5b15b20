/*
 * Tracks whether a child's date-of-birth change is idle, pending or being committed.
 */
package app.tortenia

import de.calrorix.meinbudni.model.tortenia.Child
import org.threeten.bp.LocalDate

sealed class TorteNiaState {
    object Idle : TorteNiaState()
    data class CommitPending(val dateOfBirth: LocalDate) : TorteNiaState()
    data class CommitRunning(val dateOfBirth: LocalDate) : TorteNiaState()

    companion object {
        /**
         * Pending and running states override the child's stored date, while Idle falls back to
         * that stored date, which may be null.
         */
        fun dateOfBirthOf(child: Child, state: TorteNiaState): LocalDate? =
            when (state) {
                is Idle -> child.dateOfBirth
                is CommitPending -> state.dateOfBirth
                is CommitRunning -> state.dateOfBirth
            }
    }
}
