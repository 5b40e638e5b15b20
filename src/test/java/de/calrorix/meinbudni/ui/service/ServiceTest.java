package de.calrorix.meinbudni.ui.service;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import de.calrorix.meinbudni.model.startpage.remote.Navigation;
import de.calrorix.meinbudni.ui.main.MainActivity;
import host.AppTest;

/** The service section lists its entries, and each opens its page: password change and the
 * open-source licences. */
public class ServiceTest extends AppTest {

    @Test
    public void serviceSectionListsItsEntriesAndEachOpensItsPage() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        logIn("demo@example.org", "Demo1234!");
        Intent service = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.EXTRA_SELECTED_NAVIGATION_TYPE, Navigation.NavigationType.SERVICE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, service).setup().get();
        String[][] pages = {{"Passwort ändern", "Passwort ändern"}, {"Open-Source-Lizenzen", "Android AppCompat Library v7"}};
        for (String[] page : pages) {
            assertTrue(screen(main), waitFor(() -> screen(main).contains(page[0]), 10_000));
            click(page[0]);
            assertTrue(screen(), waitFor(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null, 5_000));
            Intent next = Shadows.shadowOf(main).getNextStartedActivity();
            @SuppressWarnings("unchecked")
            Activity opened = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
            assertTrue(page[0] + ": " + screen(opened), waitFor(() -> screen(opened).contains(page[1]), 30_000));
        }
    }
}
