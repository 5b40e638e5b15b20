/*
 * Feeds receipts to SalesReceiptActivity, either typed into its manual form or passed to its
 * scanner fragment, and waits for the answer text. open builds a fresh activity for every try, so
 * an "already registered" answer has to come from state kept outside the activity that did the
 * crediting. enter fills in number and time and taps the action button only after asserting that
 * it is enabled. answered runs the clock because the snackbar animates in.
 */
package de.calrorix.meinbudni.ui.budnicard;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import de.calrorix.meinbudni.R;
import host.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Receipts are credited once, entered by hand (number and time) or scanned; a second try of the
 * same receipt shows that it is already registered.
 */
public class SalesReceiptActivityTest extends AppTest {

    private static SalesReceiptActivity open(boolean manually) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SalesReceiptActivity.class)
                .putExtra(SalesReceiptActivity.EXTRA_ENTER_MANUALLY, manually);
        return Robolectric.buildActivity(SalesReceiptActivity.class, intent).setup().get();
    }

    private static void enter(SalesReceiptActivity activity, String number, String time) {
        ((EditText) activity.findViewById(R.id.salesReceiptInputNumberEt)).setText(number);
        ((EditText) activity.findViewById(R.id.salesReceiptInputTimeEt)).setText(time);
        // A tap on a disabled button would do nothing unnoticed. This check makes a validation
        // failure show up here instead of as a missing answer later.
        assertTrue(activity.findViewById(R.id.salesReceiptInputActionBtn).isEnabled());
        tap(activity.findViewById(R.id.salesReceiptInputActionBtn));
    }

    /** The answer shows in a snackbar, which slides in as the clock runs. */
    private static boolean answered(String text) {
        return waitClock(() -> screen().contains(text), 10_000);
    }

    @Test
    public void receiptEnteredByHandIsCreditedOnce() {
        logIn("demo@example.org", "Demo1234!");
        SalesReceiptActivity first = open(true);
        // Only the time differs between the refused try and the credited one, so the lookup
        // depends on both fields.
        enter(first, "010100004200000002241109", "09:06");
        assertTrue(screen(), answered("Dieser Bon wurde nicht gefunden."));
        enter(first, "010100004200000002241109", "09:05");
        assertTrue(screen(), answered("Geschafft!"));

        // A new activity on the same receipt shows that the credit outlasts the activity that made
        // it.
        enter(open(true), "010100004200000002241109", "09:05");
        assertTrue(screen(), answered("Dieser Bon wurde bereits eingetragen."));
    }

    @Test
    public void scannedReceiptIsCreditedOnce() {
        // Granted before open(false), which puts the scanner fragment in R.id.content for the cast
        // below.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        logIn("demo@example.org", "Demo1234!");
        // The same code is scanned twice, each time in a new activity: first it is credited, then
        // it is reported as already registered. Its number differs in one digit from the receipt
        // of the manual test.
        for (String expected : new String[] {"Geschafft!", "Dieser Bon wurde bereits eingetragen."}) {
            SalesReceiptActivity activity = open(false);
            SalesReceiptScannerFragment scanner = (SalesReceiptScannerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
            // Calls onCodeDetected directly with the receipt text, so no camera frame is needed.
            scanner.onCodeDetected("010100004200000003241109");
            assertTrue(screen(), answered(expected));
        }
    }
}
