/*
 * Tests LoginActivity on a session whose user data is saved but which is not logged in, as set up
 * before each test. reLogIn fills the shown fields, proceeds, and checks that the repository is
 * logged in and the card number is kept. The back button's logout warning is checked in both ways,
 * and the terms screen is checked for the agreement URL of each type.
 */
package de.calrorix.meinbudni.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import agreement.TermsType;
import app.config.UserSettings;
import de.calrorix.meinbudni.BelreniaApplication;
import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.ui.service.terms.TermsActivity;
import host.AppTest;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * An expired session's re-login: with the identifier saved at login, or with birth date and zip
 * code; its logout warning keeps or clears the session. The terms screen shows each terms type.
 */
public class LoginActivityTest extends AppTest {

    /**
     * Set anew in the setup before each test and read by the assertions.
     */
    private UserSettings settings;

    @Before
    public void expiredSession() {
        // Applies the remote configuration first, blocking, so the screens are built with it.
        BelreniaApplication.appComponent.getRemoteConfig().apply().toBlocking().value();
        settings = BelreniaApplication.appComponent.getUserSettings();
        // Seeds a customer with a shop, a customer card, a card number and a customer id but no
        // login, which LoginActivity treats as a session to re-enter.
        settings.setShopId(103);
        settings.setHasUserShopBelreniaCard(true);
        settings.setCardNumber(1234567);
        settings.setCustomerId("5000001");
    }

    /**
     * fields and values are parallel: the i-th view id gets the i-th value.
     */
    private void reLogIn(LoginActivity login, int[] fields, String... values) {
        for (int i = 0; i < fields.length; i++) {
            int id = fields[i];
            // Waits for each field to be shown, because the layout decides which fields it shows.
            assertTrue(screen(login), waitFor(() -> login.findViewById(id) != null && login.findViewById(id).isShown(), 10_000));
            ((TextView) login.findViewById(id)).setText(values[i]);
        }
        tap(login.findViewById(R.id.loginContentProceedBtn));
        // A successful login finishes the activity, and the card number from the setup must
        // survive it.
        assertTrue(screen(login), waitFor(login::isFinishing, 20_000));
        assertTrue(BelreniaApplication.appComponent.getNexloyRepository().isLoggedIn());
        assertEquals(1234567L, settings.getBelreniaCardNumber());
    }

    @Test
    public void reLoginWithTheSavedIdentifier() {
        settings.setSavedIdentifier("demo@example.org");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        reLogIn(login, new int[]{R.id.loginContentPasswordEt}, "Demo1234!");
    }

    @Test
    public void reLoginWithBirthDateAndZip() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Without a saved identifier, this view stays hidden.
        assertFalse(login.findViewById(R.id.loginContentOtherTv).isShown());
        reLogIn(login, new int[]{R.id.loginContentBirthdayEt, R.id.loginContentZipEt}, "14.03.1988", "22767");
    }

    @Test
    public void logoutWarningKeepsOrClearsTheSession() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.onBackPressed();
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        // The negative button keeps the session: the activity does not finish within a whole
        // second, and the customer id stays.
        assertFalse(waitFor(login::isFinishing, 1_000));
        assertEquals("5000001", settings.getCustomerId());

        login.onBackPressed();
        // The positive button logs out, finishes the activity and resets the card number to -1.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(waitFor(login::isFinishing, 5_000));
        assertFalse(BelreniaApplication.appComponent.getNexloyRepository().isLoggedIn());
        assertEquals(-1L, settings.getBelreniaCardNumber());
    }

    @Test
    public void termsScreenShowsEachType() {
        for (TermsType type : new TermsType[]{TermsType.USAGE, TermsType.PRIVACY, TermsType.ADVERTISEMENT}) {
            TermsActivity terms = Robolectric.buildActivity(TermsActivity.class,
                    TermsActivity.createIntent(RuntimeEnvironment.getApplication(), type, false)).setup().get();
            WebView web = terms.findViewById(R.id.web_web_view);
            // The web view loads asynchronously, so this waits for any URL before checking its
            // ending.
            assertTrue(type.name(), waitFor(() -> Shadows.shadowOf(web).getLastLoadedUrl() != null, 10_000));
            // Each type's URL must end with the agreement path plus that type's id.
            assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().endsWith("/web/agreement/" + type.getTypeId()));
        }
    }
}
