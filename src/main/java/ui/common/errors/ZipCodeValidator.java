/*
 * Rx action that checks a zip code string with FormValidation and, when it is rejected, shows the
 * zip-code validation error on the ErrorView if one was supplied; a null ErrorView leaves failures
 * unreported.
 */
package ui.common.errors;

import de.calrorix.meinbudni.model.common.ErrorType;
import de.calrorix.meinbudni.ui.common.ErrorView;
import rx.functions.Action1;
import validation.FormValidation;

public final class ZipCodeValidator implements Action1 {
    private final ErrorView errorCallback;

    public ZipCodeValidator(ErrorView errorCallback) {
        this.errorCallback = errorCallback;
    }

    @Override
    public void call(Object obj) {
        // Input that is not a String throws ClassCastException; null is forwarded to
        // FormValidation unchanged.
        validateZipCode((String) obj);
    }

    public void validateZipCode(String zipCode) {
        if (!FormValidation.isZipCodeValid(zipCode)) {
            ErrorView errorView = this.errorCallback;
            if (errorView != null) {
                errorView.showError(ErrorType.VALIDATION_ZIP_CODE);
                return;
            }
            return;
        }
    }
}
