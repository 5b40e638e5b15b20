/*
 * Validates a birthday delivered as an Rx Action1 value and reports problems to an optional
 * ErrorView. A missing date yields a format error, while a date that FormValidation rejects yields
 * a separate birthday error; a valid date reports nothing.
 */
package ui.common.errors;

import de.calrorix.meinbudni.model.common.ErrorType;
import de.calrorix.meinbudni.ui.common.ErrorView;
import org.threeten.bp.LocalDate;
import rx.functions.Action1;
import validation.FormValidation;

public final class BirthdayValidator implements Action1 {
    /**
     * May be null, in which case failures are dropped without any report.
     */
    private final ErrorView errorCallback;

    public BirthdayValidator(ErrorView errorCallback) {
        this.errorCallback = errorCallback;
    }

    @Override
    public void call(Object obj) {
        // Input that is not a LocalDate throws ClassCastException. Null passes the cast and reaches the
        // null check.
        validateBirthday((LocalDate) obj);
    }

    public void validateBirthday(LocalDate birthday) {
        // Null is taken as a date that could not be read and is handled first, so FormValidation
        // is never called with null.
        if (birthday == null) {
            ErrorView errorView = this.errorCallback;
            if (errorView != null) {
                errorView.showError(ErrorType.VALIDATION_BIRTHDAY_FORMAT);
                return;
            }
            return;
        }
        boolean isBirthdayValid = FormValidation.isBirthdayValid(birthday);
        ErrorView errorView2 = this.errorCallback;
        if (!isBirthdayValid) {
            if (errorView2 != null) {
                errorView2.showError(ErrorType.VALIDATION_BIRTHDAY);
            }
        }
    }
}
