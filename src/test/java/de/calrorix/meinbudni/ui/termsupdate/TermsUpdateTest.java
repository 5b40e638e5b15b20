/*
 * Checks the privacy terms update flow end to end against the backend server that AppTest starts.
 * The setup logs in, saves an older acceptance, lets MainActivity start the update screen for a
 * result, and finishes that screen's page load by hand. answer then carries the finished screen's
 * result code and intent back into MainActivity. Each test acts on the update screen, calls
 * answer, and only then checks the repository: accepting leaves no agreement pending and keeps the
 * session, while rejecting logs out and clears the card number.
 */
package de.calrorix.meinbudni.ui.termsupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import de.calrorix.meinbudni.BelreniaApplication;
import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.data.remote.CustomerRepository;
import de.calrorix.meinbudni.model.agreement.UserAgreementUpdate;
import de.calrorix.meinbudni.ui.main.MainActivity;
import host.AppTest;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import static org.robolectric.Shadows.shadowOf;

/**
 * The customer accepted version 2 of the privacy terms, the stand-in's are at version 3: the main
 * screen shows the update, and its answer reaches the stand-in.
 */
public class TermsUpdateTest extends AppTest {

    private CustomerRepository customers;
    private MainActivity main;
    /**
     * The intent MainActivity started for a result; answer hands it back with the result so
     * MainActivity can match the answer to its request.
     */
    private Intent shown;
    private TermsUpdateActivity terms;

    @Before
    public void olderTermsAccepted() {
        logIn("demo@example.org", "Demo1234!");
        customers = BelreniaApplication.appComponent.getNexloyRepository();
        // The older acceptance is saved before MainActivity is built, so the update shows when it
        // starts; await blocks until the save is done.
        customers.saveChildren(List.of(new UserAgreementUpdate(1, 2, true))).await();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(main);
        // MainActivity starts the update screen only after the backend answers, so the test polls
        // up to 10 s for the activity it started for a result.
        assertTrue(waitFor(() -> shadow.peekNextStartedActivityForResult() != null, 10_000));
        shown = shadow.getNextStartedActivityForResult().intent;
        terms = Robolectric.buildActivity(TermsUpdateActivity.class, shown).setup().get();
        WebView web = terms.findViewById(R.id.terms_update_change_web_view);
        ShadowWebView page = shadowOf(web);
        assertTrue(page.getLastLoadedUrl().endsWith("/web/agreement/1/changes"));
        // Robolectric's WebView renders no page, so the page-finished callback is raised by hand,
        // as a real WebView would raise it after loading.
        page.getWebViewClient().onPageFinished(web, page.getLastLoadedUrl());
    }

    private void answer() {
        // The update screen finishes once its answer has gone out, so this waits up to 2 s for
        // that before the result is read.
        assertTrue(waitFor(terms::isFinishing, 2_000));
        shadowOf(main).receiveResult(shown, shadowOf(terms).getResultCode(), shadowOf(terms).getResultIntent());
    }

    @Test
    public void anAcceptedUpdateIsNoLongerPending() {
        ((CheckBox) terms.findViewById(R.id.terms_update_accept_cb)).setChecked(true);
        tap(terms.findViewById(R.id.terms_update_continue_btn));
        answer();
        assertTrue(waitFor(() -> customers.combineUserAgreements().toBlocking().value().isEmpty(), 10_000));
        assertTrue(customers.isLoggedIn());
    }

    @Test
    public void aRejectedUpdateLogsOut() {
        // With the accept box left unchecked, continue stays disabled, so logout is the way on.
        assertFalse(terms.findViewById(R.id.terms_update_continue_btn).isEnabled());
        tap(terms.findViewById(R.id.terms_update_logout_btn));
        // Logout asks for confirmation in an AlertDialog, and its positive button confirms.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        answer();
        assertTrue(waitFor(() -> !customers.isLoggedIn(), 10_000));
        // After logout, the stored card number reads -1.
        assertEquals(-1L, BelreniaApplication.appComponent.getUserSettings().getBelreniaCardNumber());
    }
}
