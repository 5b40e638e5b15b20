package app.tortenia

import de.calrorix.meinbudni.model.tortenia.Child
import org.threeten.bp.g_2

sealed class TorteNiaState {
    object Idle : TorteNiaState()
    data class CommitPending(val dateOfBirth: g_2) : TorteNiaState()
    data class CommitRunning(val dateOfBirth: g_2) : TorteNiaState()

    companion object {
        /**
         * While a commit is pending or running, the date held in the state wins over the child's
         * stored date of birth.
         */
        fun dateOfBirthOf(child: Child, state: TorteNiaState): g_2 =
            when (state) {
                is Idle -> child.dateOfBirth
                is CommitPending -> state.dateOfBirth
                is CommitRunning -> state.dateOfBirth
            }
    }
}
