package ui.common.errors

import de.calrorix.meinbudni.model.common.ErrorType
import de.calrorix.meinbudni.ui.common.ErrorView
import rx.functions.Action1

/**
 * Also usable as an Action1 callback; a null view makes every report a no-op.
 */
class BlankStringErrorAction(private val view: ErrorView?, private val errorType: ErrorType) : Action1<String?> {
    /**
     * Shows the error type on the view if the input String is null or blank
     */
    fun reportIfBlank(s: String?) {
        if (s.isNullOrBlank()) {
            view?.showError(errorType)
        }
    }

    /**
     * Rx entry point; delegates to reportIfBlank so both paths behave the same.
     */
    override fun call(s: String?) {
        reportIfBlank(s)
    }
}
