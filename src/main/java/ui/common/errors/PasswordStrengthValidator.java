/*
 * Rx action that checks a password with FormValidation's strength rule and, when it is too weak,
 * shows the password-strength error on the ErrorView if one was supplied; a null ErrorView leaves
 * weak passwords unreported and a strong one reports nothing.
 */
package ui.common.errors;

import de.calrorix.meinbudni.model.common.ErrorType;
import de.calrorix.meinbudni.ui.common.ErrorView;
import rx.functions.Action1;
import validation.FormValidation;

public final class PasswordStrengthValidator implements Action1 {
    private final ErrorView errorCallback;

    public PasswordStrengthValidator(ErrorView errorCallback) {
        this.errorCallback = errorCallback;
    }

    @Override
    public void call(Object obj) {
        // Input that is not a String throws ClassCastException; null is passed on to
        // FormValidation.
        validatePasswordStrength((String) obj);
    }

    public void validatePasswordStrength(String password) {
        if (!FormValidation.isPasswordStrong(password)) {
            ErrorView errorView = this.errorCallback;
            if (errorView != null) {
                errorView.showError(ErrorType.VALIDATION_PASSWORD_STRENGTH);
                return;
            }
            return;
        }
    }
}
