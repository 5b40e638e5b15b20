/*
 * Rx action that checks a city string with FormValidation and, when the check fails, shows the
 * city validation error on the ErrorView if one was supplied; with a null ErrorView failures pass
 * silently and a valid city reports nothing.
 */
package ui.common.errors;

import de.calrorix.meinbudni.model.common.ErrorType;
import de.calrorix.meinbudni.ui.common.ErrorView;
import rx.functions.Action1;
import validation.FormValidation;

public final class CityValidator implements Action1 {
    private final ErrorView errorCallback;

    public CityValidator(ErrorView errorCallback) {
        this.errorCallback = errorCallback;
    }

    @Override
    public void call(Object obj) {
        // Input that is not a String throws ClassCastException; null is passed on to
        // FormValidation.
        validateCity((String) obj);
    }

    public void validateCity(String city) {
        if (!FormValidation.isCityValid(city)) {
            ErrorView errorView = this.errorCallback;
            if (errorView != null) {
                errorView.showError(ErrorType.VALIDATION_CITY);
                return;
            }
            return;
        }
    }
}
