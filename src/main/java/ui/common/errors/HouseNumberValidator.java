/*
 * Rx action that checks a house number string with FormValidation and, when the check fails, shows
 * the house-number validation error on the ErrorView if one was given; a null ErrorView leaves
 * failures unreported and a valid value reports nothing.
 */
package ui.common.errors;

import de.calrorix.meinbudni.model.common.ErrorType;
import de.calrorix.meinbudni.ui.common.ErrorView;
import rx.functions.Action1;
import validation.FormValidation;

public final class HouseNumberValidator implements Action1 {
    private final ErrorView errorCallback;

    public HouseNumberValidator(ErrorView errorCallback) {
        this.errorCallback = errorCallback;
    }

    @Override
    public void call(Object obj) {
        // Input that is not a String throws ClassCastException; null is forwarded to
        // FormValidation unchanged.
        validateHouseNumber((String) obj);
    }

    public void validateHouseNumber(String houseNumber) {
        if (!FormValidation.isHouseNumberValid(houseNumber)) {
            ErrorView errorView = this.errorCallback;
            if (errorView != null) {
                errorView.showError(ErrorType.VALIDATION_HOUSENUMBER);
                return;
            }
            return;
        }
    }
}
