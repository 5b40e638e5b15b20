package de.calrorix.meinbudni.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.model.startpage.remote.Navigation;
import de.calrorix.meinbudni.ui.main.MainActivity;
import de.calrorix.meinbudni.ui.selfcheckout.faq.ScoFaqActivity;
import host.AppTest;

/** The service section lists its entries, and each opens its page: password change, contact, imprint, events, the
 * privacy web page and the open-source licences; the self-checkout's FAQ lists its entries. */
public class ServiceTest extends AppTest {

    @Test
    public void serviceSectionListsItsEntriesAndEachOpensItsPage() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        logIn("demo@example.org", "Demo1234!");
        Intent service = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.EXTRA_SELECTED_NAVIGATION_TYPE, Navigation.NavigationType.SERVICE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, service).setup().get();
        String[][] pages = {{"Passwort ändern", "Passwort ändern"}, {"Kontakt", "040 / 12 34 56 78"},
                {"Impressum", "Drogerie Beispiel GmbH"}, {"Veranstaltungen", "Kosmetik-Beratung"},
                {"Datenschutz", "/web/agreement/2"}, {"Open-Source-Lizenzen", "Android AppCompat Library v7"}};
        assertTrue(screen(main), waitFor(() -> scrollTo(main, "Push-Benachrichtigungen"), 10_000));
        Activity opened = null;
        for (String[] page : pages) {
            assertTrue(screen(main), waitFor(() -> scrollTo(main, page[0]), 10_000));
            click(page[0]);
            assertTrue(screen(), waitFor(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null, 5_000));
            Intent next = Shadows.shadowOf(main).getNextStartedActivity();
            @SuppressWarnings("unchecked")
            Activity shown = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
            WebView web = shown.findViewById(R.id.web_web_view);
            assertTrue(page[0] + ": " + screen(shown), waitFor(() -> (screen(shown)
                    + (web == null ? "" : Shadows.shadowOf(web).getLastLoadedUrl())).contains(page[1]), 30_000));
            opened = shown;
        }
        String licences = screen(opened); // each library once
        assertEquals(licences, licences.indexOf("Android AppCompat Library v7"), licences.lastIndexOf("Android AppCompat Library v7"));
    }

    /** Scrolls the activity's list until it shows text. */
    private static boolean scrollTo(Activity activity, String text) {
        RecyclerView list = activity.findViewById(R.id.serviceRv);
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount() && !screen(activity).contains(text); i++) {
            list.scrollToPosition(i);
            waitFor(() -> false, 50);
        }
        return screen(activity).contains(text);
    }

    @Test
    public void faqListsItsEntries() {
        Activity faq = Robolectric.buildActivity(ScoFaqActivity.class).setup().get();
        assertTrue(screen(faq), waitFor(() -> screen(faq).contains("Wie bezahle ich?"), 10_000));
    }
}
