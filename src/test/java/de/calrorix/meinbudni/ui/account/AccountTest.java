/*
 * Drives the account screens of the app under Robolectric after logging in through AppTest's
 * helpers. Activities are built and set up directly, and started activities are read from the
 * shadow instead of being launched. In the password test the captured intent is used to build the
 * next screen by hand. Loading is asynchronous, so each step waits up to ten seconds for screen
 * text or a view state, with the screen dump as the failure message.
 */
package de.calrorix.meinbudni.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import app.config.UserSettings;
import de.calrorix.meinbudni.BelreniaApplication;
import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.ui.budnicard.MyDataActivity;
import de.calrorix.meinbudni.ui.service.ServiceActivity;
import host.AppTest;

/** The account screen lists its items and logs out; my data saves a change (name and birthday); a wrong old password is told. */
public class AccountTest extends AppTest {

    @Test
    public void accountListsItsItemsAndLogsOut() {
        logIn("demo@example.org", "Demo1234!");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // Passing the screen text as the message shows what was displayed if the wait runs out.
        assertTrue(screen(account), waitFor(() -> screen(account).contains("demo@example.org"), 10_000));
        click("demo@example.org"); // the customer's card opens my data
        // getNextStartedActivity removes the intent from the queue, so the later peek sees only
        // what logout started.
        assertEquals(MyDataActivity.class.getName(), Shadows.shadowOf(account).getNextStartedActivity().getComponent().getClassName());

        tap(account.findViewById(R.id.accountLogoutBtn));
        // Logout clears the logged-in state in the app-wide user settings.
        assertFalse(BelreniaApplication.appComponent.getUserSettings().isLoggedIn());
        assertTrue(Shadows.shadowOf(account).peekNextStartedActivity() != null);
    }

    @Test
    public void myDataSavesAChange() {
        logIn("demo@example.org", "Demo1234!");
        MyDataActivity myData = Robolectric.buildActivity(MyDataActivity.class).setup().get();
        EditText firstName = myData.findViewById(R.id.myDataFirstnameEt);
        // Edits are made only after the loaded customer data has filled the field.
        assertTrue(screen(myData), waitFor(() -> firstName.length() > 0, 10_000));

        firstName.setText("Lene");
        ((EditText) myData.findViewById(R.id.myDataBirthdayEt)).setText("02.05.1990");
        click("Speichern");
        // Saving finishes the activity with RESULT_OK, and the new first name reaches the user
        // settings.
        assertTrue(screen(myData), waitFor(myData::isFinishing, 10_000));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(myData).getResultCode());
        UserSettings settings = BelreniaApplication.appComponent.getUserSettings();
        assertEquals("Lene", settings.getFirstName());

        // opened again, my data shows the birthday that was saved
        MyDataActivity again = Robolectric.buildActivity(MyDataActivity.class).setup().get();
        // A new instance loads the data again, so the birthday comes from what was saved, not from
        // the old view.
        EditText birthday = again.findViewById(R.id.myDataBirthdayEt);
        assertTrue(screen(again), waitFor(() -> birthday.length() > 0, 10_000));
        assertEquals("02.05.1990", birthday.getText().toString());
    }

    @Test
    @Config(qualifiers = "h891dp") // a phone's height: the rows hold the link without scrolling
    public void passwordChangeWithAWrongOldPasswordShowsTheLoginError() {
        logIn("demo@example.org", "Demo1234!");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        assertTrue(screen(account), waitFor(() -> screen(account).contains("Passwort ändern"), 10_000));
        click("Passwort ändern");
        // The link starts ServiceActivity, and its intent is passed on so the screen opens as the
        // link requested.
        Intent next = Shadows.shadowOf(account).getNextStartedActivity();
        Activity change = Robolectric.buildActivity(ServiceActivity.class, next).setup().get();

        ((EditText) change.findViewById(R.id.resetPasswordOldEt)).setText("Falsch123!");
        ((EditText) change.findViewById(R.id.resetPasswordNewEt)).setText("Neu4567!x");
        ((EditText) change.findViewById(R.id.resetPasswordNewRepeatEt)).setText("Neu4567!x");
        tap(change.findViewById(R.id.resetPasswordProceedBtn));
        // A wrong old password is answered with the login failure text.
        assertTrue(screen(change), waitFor(() -> screen(change).contains("Die Anmeldung ist fehlgeschlagen."), 10_000));
    }
}
