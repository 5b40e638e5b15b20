package de.calrorix.meinbudni.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import app.config.UserSettings;
import de.calrorix.meinbudni.BelreniaApplication;
import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.data.remote.CustomerRepository;
import host.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** A new user's onboarding, from its welcome page, ends logged in (or skipped) as the next start reads it. */
public class OnBoardingActivityTest extends AppTest {

    private OnBoardingActivity onboarding;

    private OnBoardingActivity open() {
        BelreniaApplication.appComponent.getRemoteConfig().apply().toBlocking().value();
        onboarding = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        return onboarding;
    }

    private void type(int id, String text) {
        assertTrue(screen(onboarding), waitFor(() -> onboarding.findViewById(id) != null && onboarding.findViewById(id).isShown(), 10_000));
        ((TextView) onboarding.findViewById(id)).setText(text);
    }

    private void acceptAndProceed() {
        for (int box : new int[]{R.id.loginContentPrivacyCb, R.id.loginContentTermsCb, R.id.loginContentAdsCb}) {
            ((CheckBox) onboarding.findViewById(box)).setChecked(true);
        }
        assertTrue(onboarding.findViewById(R.id.loginContentProceedBtn).isEnabled());
        onboarding.findViewById(R.id.loginContentProceedBtn).performClick();
    }

    /** The customer's data is answered for the stored token (401 would end in an error). */
    private static void assertLoggedIn(String card) {
        UserSettings settings = BelreniaApplication.appComponent.getUserSettings();
        CustomerRepository customers = BelreniaApplication.appComponent.getNexloyRepository();
        assertTrue(customers.isLoggedIn());
        assertEquals("Lena", customers.fetchAppData().toBlocking().value().getFirstName());
        assertEquals(card, String.valueOf(settings.getBelreniaCardNumber()));
        assertEquals("5000001", settings.getCustomerId());
        assertTrue(settings.isOnboardingFinished());
    }

    @Test
    public void emailAndPasswordLoginEndsTheOnboardingLoggedIn() {
        open();
        click("E-Mail oder Kartennummer");
        type(R.id.cardNumberInputTextInputEt, "demo@example.org");
        onboarding.findViewById(R.id.cardNumberInputActionBtn).performClick();
        type(R.id.loginContentPasswordEt, "Demo1234!");
        acceptAndProceed();

        assertTrue(screen(onboarding), waitFor(onboarding::isFinishing, 20_000));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(onboarding).getResultCode());
        assertLoggedIn("1234567");
        assertEquals("demo@example.org", BelreniaApplication.appComponent.getUserSettings().getSavedIdentifier());
    }

    @Test
    public void cardZipAndBirthDateLoginEndsTheOnboardingLoggedIn() {
        open();
        click("E-Mail oder Kartennummer");
        type(R.id.cardNumberInputTextInputEt, "1234567");
        onboarding.findViewById(R.id.cardNumberInputActionBtn).performClick();
        type(R.id.loginContentBirthdayEt, "14.03.1988");
        type(R.id.loginContentZipEt, "22767");
        acceptAndProceed();

        assertTrue(screen(onboarding), waitFor(onboarding::isFinishing, 20_000));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(onboarding).getResultCode());
        assertLoggedIn("1234567");
    }

    @Test
    public void skippingIsRecorded() {
        open();
        onboarding.findViewById(R.id.welcomeSkipTv).performClick();
        assertTrue(onboarding.isFinishing());
        assertTrue(BelreniaApplication.appComponent.getUserSettings().isOnBoardingSkipped());
    }
}
