/*
 * Rx action that checks an email string with FormValidation and, on failure, shows the email
 * validation error on the supplied ErrorView; a null ErrorView drops the report and a valid email
 * reports nothing.
 */
package ui.common.errors;

import de.calrorix.meinbudni.model.common.ErrorType;
import de.calrorix.meinbudni.ui.common.ErrorView;
import rx.functions.Action1;
import validation.FormValidation;

public final class EmailValidator implements Action1 {
    private final ErrorView errorCallback;

    public EmailValidator(ErrorView errorCallback) {
        this.errorCallback = errorCallback;
    }

    @Override
    public void call(Object obj) {
        // Input that is not a String throws ClassCastException; null reaches FormValidation
        // unchanged.
        validateEmail((String) obj);
    }

    public void validateEmail(String email) {
        if (!FormValidation.isEmailValid(email)) {
            ErrorView errorView = this.errorCallback;
            if (errorView != null) {
                errorView.showError(ErrorType.VALIDATION_EMAIL);
                return;
            }
            return;
        }
    }
}
