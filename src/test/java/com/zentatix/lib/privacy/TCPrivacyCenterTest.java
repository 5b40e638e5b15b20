/*
 * Checks the privacy center screen against the installed test configuration. The screen opens
 * visible with the German title, three sections and an accept-all button, and tapping that button
 * finishes the activity and stores consent.
 */
package com.zentatix.lib.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.zentatix.lib.core.TcPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TCPrivacyCenterTest {

    @Test
    public void homeScreenShowsTheSectionsAndAcceptAllClosesWithEveryConsent() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ConsentTestConfig.install(context, 1);

        // setup() drives the activity through create, start and resume, so its views are inflated
        // and laid out before the lookups below.
        TCPrivacyCenter activity = Robolectric.buildActivity(TCPrivacyCenter.class).setup().get();

        assertTrue(activity.getState().consentStore.isVisible());
        assertEquals("Ihre Privatsphäre", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
        // vendors, categories and the description
        assertEquals(3, ((LinearLayout) activity.findViewById(R.id.tc_categories_container)).getChildCount());
        Button accept = activity.findViewById(R.id.tc_center_button);
        assertEquals("Alle akzeptieren", accept.getText().toString());

        accept.performClick();

        assertTrue(activity.isFinishing());
        // The value "1" for category 3 shows that accept-all wrote a granted value for that
        // category into TcPrefs.
        assertEquals("1", TcPrefs.getPreference("PRIVACY_CAT_3", context));
    }
}
