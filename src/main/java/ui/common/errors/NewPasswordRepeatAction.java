/*
 * Rx action that receives a Pair of password entries and, when FormValidation finds they do not
 * match, shows the matching error on the ErrorView if one was supplied.
 */
package ui.common.errors;

import de.calrorix.meinbudni.model.common.ErrorType;
import de.calrorix.meinbudni.ui.common.ErrorView;
import rx.functions.Action1;
import validation.FormValidation;

import kotlin.Pair;

public final class NewPasswordRepeatAction implements Action1 {
    private final ErrorView errorCallback;

    public NewPasswordRepeatAction(ErrorView errorCallback) {
        this.errorCallback = errorCallback;
    }

    @Override
    public void call(Object obj) {
        validatePasswordMatch((Pair) obj);
    }

    public void validatePasswordMatch(Pair passwords) {
        // A null pair becomes two null entries instead of being dereferenced, leaving
        // FormValidation to judge null entries; each element must be a String or the cast throws
        // ClassCastException.
        boolean isPasswordMatching = FormValidation.isPasswordMatching(passwords != null ? (String) passwords.getFirst() : null, passwords != null ? (String) passwords.getSecond() : null);
        ErrorView errorView = this.errorCallback;
        if (!isPasswordMatching) {
            if (errorView != null) {
                errorView.showError(ErrorType.VALIDATION_PASSWORD_MATCHING);
            }
        }
    }
}
