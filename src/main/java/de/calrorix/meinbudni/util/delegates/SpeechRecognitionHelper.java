/*
 * Starts the platform speech recognizer for free-form German input from a fragment and reads back
 * the best transcript. startSpeechRecognition sends the request with request code 45. The fragment
 * passes the arguments of its onActivityResult to getSpeechResult, which accepts only that code.
 * When no recognizer is installed, NoSpeechActivityException is thrown, and
 * showMissingGoogleAppDialog offers the user a choice through the two listeners passed in.
 */
package de.calrorix.meinbudni.util.delegates;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.speech.RecognizerIntent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.ui.widgets.DialogUtilsKt;

import de.calrorix.meinbudni.R;

/**
 * handles Speech Recognition
 *
 */

public class SpeechRecognitionHelper {

    public void startSpeechRecognition(Fragment fragment) throws NoSpeechActivityException {
        // A fragment that is not attached to an activity cannot start one, so the call returns
        // without doing anything.
        if (!fragment.isAdded()) {
            return;
        }
        try {
            Intent speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            speechIntent
                    .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent
                            .LANGUAGE_MODEL_FREE_FORM);
            // "de-DE" asks the recognizer for German.
            speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "de-DE");
            // request code 45 identifies the speech result in getSpeechResult
            fragment.startActivityForResult(speechIntent, 45);
        } catch (ActivityNotFoundException e) {
            // The unchecked ActivityNotFoundException becomes a checked exception, so callers must
            // handle a missing recognizer.
            throw new NoSpeechActivityException();
        }
    }

    public String getSpeechResult(int requestCode, int resultCode, Intent data) {
        // Returns null for other request codes and for a canceled or failed recognition. Otherwise
        // it returns the first entry of the results list, which the recognizer orders by
        // confidence, best match first.
        if (requestCode == 45 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> results = data
                    .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            return results.get(0);
        }
        return null;
    }

    public void showMissingGoogleAppDialog(Context context,
                                           DialogInterface.OnClickListener positiveListener,
                                           DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // applyDialogFonts shows the dialog, then styles it with the app fonts.
        DialogUtilsKt.applyDialogFonts(
                builder.setTitle(R.string.missing_google_app_title)
                        .setMessage(R.string.missing_google_app_message)
                        .setPositiveButton(R.string.missing_google_app_positive_button, positiveListener)
                        .setNegativeButton(R.string.missing_google_app_negative_button, negativeListener));
    }


    public static class NoSpeechActivityException extends Exception {
        NoSpeechActivityException() {
            super("Not Activity found that handles android" +
                    ".speech.action.RECOGNIZE_SPEECH");
        }
    }
}
