package de.calrorix.meinbudni.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import de.calrorix.meinbudni.BelreniaApplication;
import de.calrorix.meinbudni.ui.onboarding.OnBoardingActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * The app starts: BelreniaApplication builds the graph, the launcher screen injects itself from it
 * and, on a first start without a deep link, sends the customer to the onboarding.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BelreniaApplication.class)
public class StartActivityTest {

    @Test
    public void firstStartOpensTheOnboarding() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).create().get();

        activity.proceedToNextScreen();

        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(OnBoardingActivity.class.getName(), next.getComponent().getClassName());
    }
}
