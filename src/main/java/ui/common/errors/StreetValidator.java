/*
 * Rx action that checks a street string with FormValidation and, when the check fails, shows the
 * street validation error on the ErrorView if one was supplied; a null ErrorView makes failures
 * silent.
 */
package ui.common.errors;

import de.calrorix.meinbudni.model.common.ErrorType;
import de.calrorix.meinbudni.ui.common.ErrorView;
import rx.functions.Action1;
import validation.FormValidation;

public final class StreetValidator implements Action1 {
    private final ErrorView errorCallback;

    public StreetValidator(ErrorView errorCallback) {
        this.errorCallback = errorCallback;
    }

    @Override
    public void call(Object obj) {
        // Input that is not a String throws ClassCastException; null is passed on to
        // FormValidation.
        validateStreet((String) obj);
    }

    public void validateStreet(String street) {
        if (!FormValidation.isStreetValid(street)) {
            ErrorView errorView = this.errorCallback;
            if (errorView != null) {
                errorView.showError(ErrorType.VALIDATION_STREET);
                return;
            }
            return;
        }
    }
}
