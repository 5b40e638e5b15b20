package de.calrorix.meinbudni.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;

import de.calrorix.meinbudni.ui.onboarding.OnBoardingActivity;
import host.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The app starts as a new user starts it: the launcher shows the privacy dialog, accepting it
 * opens the onboarding, which asks for the e-mail or card number.
 */
public class StartActivityTest extends AppTest {

    @Test
    public void firstStartShowsThePrivacyDialogAndThenTheOnboarding() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();

        assertTrue(screen(), shows("Alle akzeptieren", 10_000));
        click("Alle akzeptieren");

        assertTrue(waitFor(() -> Shadows.shadowOf(start).peekNextStartedActivity() != null, 10_000));
        Intent next = Shadows.shadowOf(start).getNextStartedActivity();
        assertEquals(OnBoardingActivity.class.getName(), next.getComponent().getClassName());

        OnBoardingActivity onboarding = Robolectric.buildActivity(OnBoardingActivity.class, next).setup().get();
        assertTrue(screen(onboarding), waitFor(() -> screen(onboarding).contains("E-Mail oder Kartennummer"), 10_000));
    }
}
