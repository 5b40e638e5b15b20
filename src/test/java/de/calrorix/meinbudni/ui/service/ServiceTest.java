/*
 * Drives the logged-in main screen, opened on its service section, through Robolectric. The points
 * card's donation must end with the donation screen returning RESULT_OK. Each service entry is
 * then scrolled to and clicked, and the opened screen is checked for an expected text or, on web
 * pages, a part of the loaded URL. The loop uses the helpers inherited from AppTest together with
 * scrollTo, which walks the service RecyclerView. The pages array ends with the licences, and the
 * hotline click comes after the loop, so that order matters.
 */
package de.calrorix.meinbudni.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.model.startpage.remote.Navigation;
import de.calrorix.meinbudni.ui.main.MainActivity;
import de.calrorix.meinbudni.ui.selfcheckout.faq.ScoFaqActivity;
import host.AppTest;

/** The service section shows the points card, whose donate button leads to the donation, and lists its entries,
 * each opening its page: password change, contact (its hotline opens the dialler), imprint, events, the privacy web
 * page and the open-source licences; the self-checkout's FAQ lists its entries. */
public class ServiceTest extends AppTest {

    @Test
    public void serviceSectionListsItsEntriesAndEachOpensItsPage() throws Exception {
        // Granted before any activity is built, so the app already holds the notification
        // permission when it asks.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        logIn("demo@example.org", "Demo1234!");
        Intent service = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.EXTRA_SELECTED_NAVIGATION_TYPE, Navigation.NavigationType.SERVICE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, service).setup().get();
        // the card group's points card shows the balance; its donate button leads to the donation
        assertTrue(screen(main), waitFor(() -> scrollTo(main, "32.500"), 30_000));
        click("Spenden");
        Activity donate = opened(main, 5_000);
        assertTrue(screen(donate), shows("Punkte spenden", 5_000));
        tap(donate.findViewById(R.id.donateInfoBtn));
        assertTrue(screen(), shows("Möchtest du 32.500 Punkte spenden?", 10_000));
        // Confirming the latest dialog, the donation question, is what lets the donation screen
        // finish with RESULT_OK, which the next line polls for.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(screen(donate), waitFor(() -> Shadows.shadowOf(donate).getResultCode() == Activity.RESULT_OK, 10_000));
        // Each pair is the entry label to scroll to and click, then a text the opened page must
        // contain. For the privacy entry that text is a URL path, found in the web view's last
        // loaded URL rather than on screen.
        String[][] pages = {{"Passwort ändern", "Passwort ändern"}, {"Kontakt", "040 / 12 34 56 78"},
                {"Impressum", "Drogerie Beispiel GmbH"}, {"Veranstaltungen", "Kosmetik-Beratung"},
                {"Datenschutz", "/web/agreement/2"}, {"Open-Source-Lizenzen", "Android AppCompat Library v7"}};
        // Waits until the list has scrolled down to the notifications entry before any page is
        // clicked.
        assertTrue(screen(main), waitFor(() -> scrollTo(main, "Push-Benachrichtigungen"), 10_000));
        Activity last = null;
        for (String[] page : pages) {
            assertTrue(screen(main), waitFor(() -> scrollTo(main, page[0]), 10_000));
            click(page[0]);
            // Returns the activity started from main within five seconds, and each round goes back
            // to main's list for the next label.
            Activity shown = opened(main, 5_000);
            // Null on pages without a web view; the check then appends an empty string and reads
            // only the screen text.
            WebView web = shown.findViewById(R.id.web_web_view);
            assertTrue(page[0] + ": " + screen(shown), waitFor(() -> (screen(shown)
                    + (web == null ? "" : Shadows.shadowOf(web).getLastLoadedUrl())).contains(page[1]), 30_000));
            // Ends the loop holding the licences page, because that is the array's last pair.
            last = shown;
        }
        String licences = screen(last); // each library once
        // The first and last index are equal only when the library name appears exactly once; a
        // duplicated row would make lastIndexOf larger.
        assertEquals(licences, licences.indexOf("Android AppCompat Library v7"), licences.lastIndexOf("Android AppCompat Library v7"));
        // the contact page's hotline opens the dialler with its number
        click("040 / 12 34 56 78");
        // Takes the next intent the application recorded; its data must be the displayed hotline
        // with the spaces and the slash removed.
        Intent dial = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(String.valueOf(dial), dial != null && Intent.ACTION_DIAL.equals(dial.getAction()) && "tel:04012345678".equals(dial.getDataString()));
    }

    /** Scrolls the activity's list until it shows text. */
    private static boolean scrollTo(Activity activity, String text) {
        RecyclerView list = activity.findViewById(R.id.serviceRv);
        // Stops as soon as the text shows, when the adapter runs out of positions, or when no
        // adapter is set yet. The never-true waitFor serves as a 50 ms pause after each scroll, so
        // the rows can bind.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount() && !screen(activity).contains(text); i++) {
            list.scrollToPosition(i);
            waitFor(() -> false, 50);
        }
        // Checked once more after the loop, so an exhausted list returns false and the caller's
        // waitFor retries.
        return screen(activity).contains(text);
    }

    @Test
    public void faqListsItsEntries() {
        Activity faq = Robolectric.buildActivity(ScoFaqActivity.class).setup().get();
        // The FAQ screen needs no login; it only has to list its first question within ten
        // seconds.
        assertTrue(screen(faq), waitFor(() -> screen(faq).contains("Wie bezahle ich?"), 10_000));
    }
}
