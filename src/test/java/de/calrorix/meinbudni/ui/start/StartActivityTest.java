/*
 * Follows a fresh install through its first start under Robolectric. Each screen's next activity
 * is taken from the recorded intents and built by hand, and onboarding's result is fed back to
 * StartActivity so it moves on to the intro. nextStarted consumes one recorded intent on each
 * call, so the calls follow the order of the starts. The last step builds StartActivity again to
 * show that a logged-in user goes straight to MainActivity.
 */
package de.calrorix.meinbudni.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import de.calrorix.meinbudni.BelreniaApplication;
import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.ui.home.HomeFragment;
import de.calrorix.meinbudni.ui.intro.IntroActivity;
import de.calrorix.meinbudni.ui.main.MainActivity;
import de.calrorix.meinbudni.ui.onboarding.OnBoardingActivity;
import de.calrorix.meinbudni.ui.onboarding.OnBoardingActivityTest;
import host.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The app starts as a new user starts it: the launcher shows the privacy dialog, accepting it
 * opens the onboarding, which asks for the e-mail or card number; logging in there with a seed
 * account goes on through the intro's pages to the main screen's home section, whose first start page
 * is the customer's, and the next start skips the onboarding.
 */
public class StartActivityTest extends AppTest {

    private static Intent nextStarted(Activity from) {
        // peek leaves the intent in place while waiting; get then removes it, so the next call
        // sees the following start.
        assertTrue(waitFor(() -> Shadows.shadowOf(from).peekNextStartedActivity() != null, 10_000));
        return Shadows.shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsThePrivacyDialogAndThenTheOnboarding() {
        // Granted up front so the start flow runs without a permission request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();

        // The privacy dialog is not part of the activity's views, so the screen without an
        // activity is searched.
        assertTrue(screen(), shows("Alle akzeptieren", 10_000));
        click("Alle akzeptieren");

        Intent next = nextStarted(start);
        assertEquals(OnBoardingActivity.class.getName(), next.getComponent().getClassName());

        OnBoardingActivity onboarding = Robolectric.buildActivity(OnBoardingActivity.class, next).setup().get();
        assertTrue(screen(onboarding), waitFor(() -> screen(onboarding).contains("E-Mail oder Kartennummer"), 10_000));

        // Reuses the onboarding test's login steps and its check that the login took hold.
        OnBoardingActivityTest.logInOnScreen(onboarding, "demo@example.org", "Demo1234!");
        OnBoardingActivityTest.assertLoggedIn();
        assertEquals("demo@example.org", BelreniaApplication.appComponent.getUserSettings().getSavedIdentifier());
        // Hands the onboarding result back to StartActivity, which then starts the intro.
        Shadows.shadowOf(start).receiveResult(next, Activity.RESULT_OK, Shadows.shadowOf(onboarding).getResultIntent());

        Intent introIntent = nextStarted(start);
        assertEquals(IntroActivity.class.getName(), introIntent.getComponent().getClassName());
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, introIntent).setup().get();
        // Two intro pages, each left by "Weiter"; after the second, the intro starts MainActivity.
        for (String page : new String[]{"Karte", "Coupons"}) {
            assertTrue(screen(intro), waitFor(() -> screen(intro).contains(page), 5_000));
            click("Weiter");
        }
        Intent mainIntent = nextStarted(intro);
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        // The home section is shown once HomeFragment fills the main content container.
        assertTrue(waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.mainContentFl) instanceof HomeFragment, 10_000));
        // the first start page is already the customer's: greeted by name, with the personal promotions for the card
        assertTrue(screen(main), shows("hallo lena!", 15_000) && shows("baby-wochen", 15_000));
        String page = rows(main.findViewById(R.id.homeRv));
        assertTrue(page, page.contains("ihre angebote") && page.contains("Nur für Sie"));

        StartActivity second = Robolectric.buildActivity(StartActivity.class).setup().get();
        // With a login already stored, this start skips the onboarding and goes straight to
        // MainActivity.
        assertEquals(MainActivity.class.getName(), nextStarted(second).getComponent().getClassName());
    }
}
