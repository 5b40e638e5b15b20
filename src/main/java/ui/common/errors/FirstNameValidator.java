/*
 * Rx action that checks a first name with FormValidation and, when it is rejected, shows the
 * first-name validation error on the ErrorView if one exists; otherwise nothing is reported,
 * including when the ErrorView is null.
 */
package ui.common.errors;

import de.calrorix.meinbudni.model.common.ErrorType;
import de.calrorix.meinbudni.ui.common.ErrorView;
import rx.functions.Action1;
import validation.FormValidation;

public final class FirstNameValidator implements Action1 {
    private final ErrorView errorCallback;

    public FirstNameValidator(ErrorView errorCallback) {
        this.errorCallback = errorCallback;
    }

    @Override
    public void call(Object obj) {
        // Input that is not a String throws ClassCastException; null is forwarded to
        // FormValidation.
        validateFirstName((String) obj);
    }

    public void validateFirstName(String firstName) {
        if (!FormValidation.isFirstNameValid(firstName)) {
            ErrorView errorView = this.errorCallback;
            if (errorView != null) {
                errorView.showError(ErrorType.VALIDATION_FIRST_NAME);
                return;
            }
            return;
        }
    }
}
