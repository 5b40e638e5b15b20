/*
 * Callback for when a survey has been submitted.
 */
package de.calrorix.meinbudni.ui.selfcheckout.checkout.surveydialog;

public interface SurveyDialogListener {
    void onSurveySubmitted();
}
