/*
 * One-method contract through which callers hand an ErrorType to whatever displays it.
 */
package de.calrorix.meinbudni.ui.common;

import de.calrorix.meinbudni.model.common.ErrorType;

/**
 * A view that shows an error of the given type, e.g. a form field's validation message.
 */
public interface ErrorView {
    void showError(ErrorType errorType);
}
