/*
 * Runs OnBoardingActivity through its login, registration and skip paths and checks both the
 * activity's result and what the app component stored afterwards. open applies the remote
 * configuration before building the activity and keeps the activity in onboarding. logInOnScreen
 * and assertLoggedIn are static so that other tests can reuse the login flow and its checks. The
 * last test logs out through AccountActivity, picks a shop marker on the onboarding map and
 * confirms that the next start page shows the chosen shop.
 */
package de.calrorix.meinbudni.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import app.config.UserSettings;
import de.calrorix.meinbudni.BelreniaApplication;
import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.data.remote.CustomerRepository;
import de.calrorix.meinbudni.model.common.SalutationType;
import de.calrorix.meinbudni.ui.account.AccountActivity;
import de.calrorix.meinbudni.ui.main.MainActivity;
import de.calrorix.meinbudni.ui.shop.ShopsTest;
import de.calrorix.meinbudni.util.delegates.NavigationHelper;
import host.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/**
 * A new user's onboarding, from its welcome page, ends logged in (or skipped) as the next start reads it; a returning
 * user who logged out first chooses a shop on the map, which the start page then shows.
 */
public class OnBoardingActivityTest extends AppTest {

    /**
     * The activity from the last open call. The registration and skip tests read it instead of a
     * local variable.
     */
    private OnBoardingActivity onboarding;

    private OnBoardingActivity open() {
        // toBlocking().value() waits until the remote configuration is applied, so the activity is
        // never set up against configuration still on its way.
        BelreniaApplication.appComponent.getRemoteConfig().apply().toBlocking().value();
        onboarding = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        return onboarding;
    }

    static void type(Activity activity, int id, String text) {
        // Waits until the field exists and isShown, meaning it and its ancestors are visible,
        // because the page holding it may appear only after the previous step. Text set on an
        // absent field would fail, and on a hidden one it would go unchecked.
        assertTrue(screen(activity), waitFor(() -> activity.findViewById(id) != null && activity.findViewById(id).isShown(), 10_000));
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** On the welcome page: the e-mail or card, then the password or birth date and zip, terms accepted. */
    public static void logInOnScreen(OnBoardingActivity activity, String emailOrCard, String... secrets) {
        // Opens the entry for the e-mail or card number. Its action button must start disabled
        // while the field is empty.
        click("E-Mail oder Kartennummer");
        assertTrue(waitFor(() -> activity.findViewById(R.id.cardNumberInputActionBtn) != null, 10_000));
        assertFalse("nothing to send yet", activity.findViewById(R.id.cardNumberInputActionBtn).isEnabled());
        type(activity, R.id.cardNumberInputTextInputEt, emailOrCard);
        tap(activity.findViewById(R.id.cardNumberInputActionBtn));
        // The caller must pass the number of secrets that fits the form the app opens for the
        // identifier: a card number led to birth date and zip, an e-mail to the password field.
        if (secrets.length == 1) {
            type(activity, R.id.loginContentPasswordEt, secrets[0]);
        } else {
            type(activity, R.id.loginContentBirthdayEt, secrets[0]);
            type(activity, R.id.loginContentZipEt, secrets[1]);
        }
        // Ticks the privacy, terms and ads boxes before the proceed button has to be enabled.
        for (int box : new int[]{R.id.loginContentPrivacyCb, R.id.loginContentTermsCb, R.id.loginContentAdsCb}) {
            ((CheckBox) activity.findViewById(box)).setChecked(true);
        }
        assertTrue(activity.findViewById(R.id.loginContentProceedBtn).isEnabled());
        tap(activity.findViewById(R.id.loginContentProceedBtn));
        // Success shows as the activity finishing with RESULT_OK. Otherwise the activity stays
        // open and the wait fails after 20 s.
        assertTrue(screen(activity), waitFor(activity::isFinishing, 20_000));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
    }

    /** The customer's data is answered for the stored token (401 would end in an error). */
    public static void assertLoggedIn() {
        UserSettings settings = BelreniaApplication.appComponent.getUserSettings();
        CustomerRepository customers = BelreniaApplication.appComponent.getNexloyRepository();
        assertTrue(customers.isLoggedIn());
        assertEquals("Lena", customers.fetchAppData().toBlocking().value().getFirstName());
        // 1234567 is the card number the card tests see on the card section for the same kind of
        // login.
        assertEquals(1234567L, settings.getBelreniaCardNumber());
        assertEquals("5000001", settings.getCustomerId());
        // A completed login marks the onboarding finished, whereas skipping sets
        // isOnBoardingSkipped instead.
        assertTrue(settings.isOnboardingFinished());
    }

    @Test
    public void cardZipAndBirthDateLoginEndsTheOnboardingLoggedIn() {
        // A card number with birth date and zip, so logInOnScreen takes its two-secret branch.
        logInOnScreen(open(), "1234567", "14.03.1988", "22767");
        assertLoggedIn();
    }

    @Test
    public void registrationEndsTheOnboardingLoggedInAndAnEMailInUseIsRefused() {
        open();
        click("Jetzt registrieren");
        // fields and values pair up by index, so a new field needs its value at the same position.
        int[] fields = {R.id.registerContentEmailEt, R.id.registerContentPasswordEt, R.id.registerContentPasswordRepeatEt,
                R.id.registerContentFirstnameEt, R.id.registerContentLastnameEt, R.id.registerContentStreetEt,
                R.id.registerContentHousenumberEt, R.id.registerContentZipEt, R.id.registerContentCityEt, R.id.registerContentBirthdayEt};
        String[] values = {"demo@example.org", "Passwort123", "Passwort123", "Nina", "Neu", "Osterstraße", "3", "20259", "Hamburg", "02.02.1990"};
        for (int i = 0; i < fields.length; i++) type(onboarding, fields[i], values[i]);
        ((RegisterFragment) onboarding.getSupportFragmentManager().findFragmentById(R.id.content)).showSalutation(SalutationType.MRS);
        for (int box : new int[]{R.id.registerContentPrivacyCb, R.id.registerContentTermsCb, R.id.registerContentAdsCb}) {
            ((CheckBox) onboarding.findViewById(box)).setChecked(true);
        }
        // The proceed button is polled because it may become enabled only after the last input has
        // been processed.
        assertTrue(waitFor(() -> onboarding.findViewById(R.id.registerContentProceedBtn).isEnabled(), 5_000));
        tap(onboarding.findViewById(R.id.registerContentProceedBtn));
        // the e-mail is in use: the app's error for an existing user
        assertTrue(screen(onboarding), shows("Die Anmeldung ist fehlgeschlagen.", 20_000));

        // Only the e-mail changes. The other fields keep their text, so the second send differs
        // from the refused one in that alone.
        type(onboarding, R.id.registerContentEmailEt, "neu@example.org");
        assertTrue(waitFor(() -> onboarding.findViewById(R.id.registerContentProceedBtn).isEnabled(), 5_000));
        tap(onboarding.findViewById(R.id.registerContentProceedBtn));
        assertTrue(screen(onboarding), waitFor(onboarding::isFinishing, 20_000));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(onboarding).getResultCode());
        assertTrue(BelreniaApplication.appComponent.getNexloyRepository().isLoggedIn());
        // The first name entered in the form comes back, so the session after registration belongs
        // to the new account.
        assertEquals("Nina", BelreniaApplication.appComponent.getNexloyRepository().fetchAppData().toBlocking().value().getFirstName());
    }

    @Test
    public void skippingIsRecorded() {
        open();
        tap(onboarding.findViewById(R.id.welcomeSkipTv));
        // Checked without waiting: the activity is already finishing once the tap returns.
        assertTrue(onboarding.isFinishing());
        assertTrue(BelreniaApplication.appComponent.getUserSettings().isOnBoardingSkipped());
    }

    @Test
    public void loggedOutReturningUserChoosesHisShopOnTheMap() {
        // An e-mail login, so logInOnScreen takes its password branch.
        logInOnScreen(open(), "demo@example.org", "Demo1234!");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        tap(account.findViewById(R.id.accountLogoutBtn));
        UserSettings settings = BelreniaApplication.appComponent.getUserSettings();
        // Reopens the onboarding at its WELCOME step through NavigationHelper after the logout.
        Intent login = NavigationHelper.createIntent(account, OnBoardingActivity.createNavigation(OnBoardingStep.WELCOME));
        OnBoardingActivity onboarding = Robolectric.buildActivity(OnBoardingActivity.class, login).setup().get();
        // Four shop markers must be on the map before one of them is tapped.
        assertTrue(screen(onboarding), waitFor(() -> ShopsTest.markers(onboarding).size() == 4, 10_000));

        // The fourth marker in the order ShopsTest.markers returns belongs to the shop named
        // below.
        tap(ShopsTest.markers(onboarding).get(3));
        assertTrue(screen(onboarding), waitFor(() -> screen(onboarding).contains("Berlin Friedrichshain"), 10_000));
        click("Als meine Filiale wählen");
        assertTrue(screen(onboarding), waitFor(() -> screen(onboarding).contains("Melde dich mit deiner DeutschlandCard an."), 10_000));
        // Choosing the shop stores its id, 201, and its two card flags, the first false and the
        // second true, which matches the login text shown for that shop.
        assertEquals(201, settings.getUserBelreniaShopId());
        assertTrue(!settings.getHasUserShopBelreniaCard() && settings.getHasUserShopDeutschlandCard());
        click("Ohne Anmeldung fortfahren");
        assertTrue(screen(onboarding), waitFor(onboarding::isFinishing, 10_000));

        // A new MainActivity built after the onboarding has finished reads the stored shop, whose
        // name its start page must list.
        MainActivity start = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(screen(start), waitFor(() -> screen(start).contains("baby-wochen"), 15_000));
        String page = rows(start.findViewById(R.id.homeRv));
        assertTrue(page, page.contains("Berlin Friedrichshain"));
    }
}
