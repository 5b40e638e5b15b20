/*
 * An entry test that the host runs to show the app's first screen rather than to assert anything.
 * It grants notification permission so no system prompt is needed, sets up StartActivity, lets the
 * app run, and prints the text of every window. It starts no backend itself.
 */
package host;

import android.Manifest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import de.calrorix.meinbudni.BelreniaApplication;
import de.calrorix.meinbudni.ui.start.StartActivity;

/**
 * The host's part of build/start: launches StartActivity on BelreniaApplication (the backend
 * stand-in and meinbudni.configUrl come from the start command), runs the main looper and prints
 * the texts of the screen it shows. The user allows notifications at the system's prompt; the device
 * has Play services (PlayServices).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BelreniaApplication.class, shadows = PlayServices.class)
public class Start {

    @Test
    public void launch() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Robolectric.buildActivity(StartActivity.class).setup();
        // A condition that never holds makes waitFor idle the main looper for the full 5 s while
        // the app loads.
        AppTest.waitFor(() -> false, 5_000);
        System.out.println("\n" + AppTest.screen());
    }
}
