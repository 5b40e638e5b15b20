/*
 * Drives the app's Firebase messaging service under Robolectric with hand-built intents and checks
 * what the app does with each push. register logs in, enables push, creates the service and hands
 * it a new token, then waits until a push configuration id is stored. custom wraps a push in
 * custom_data and body extras. hand sends any intent to the service's onStartCommand and then
 * pauses briefly for background work. The tests read the posted notifications from the shadow
 * NotificationManager and follow their content intents into activities.
 */
package de.calrorix.meinbudni.data.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.work.WorkManager;

import app.config.UserSettings;
import de.calrorix.meinbudni.BelreniaApplication;
import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.ui.home.HomeFragment;
import de.calrorix.meinbudni.ui.rating.BranchFeedbackActivity;
import de.calrorix.meinbudni.ui.main.MainActivity;
import de.calrorix.meinbudni.ui.start.StartActivity;
import host.AppTest;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;

/** Pushes of each type, handed to the app's messaging service, give their notifications; an earlier push still opens
 * the app after a newer one; the branch rating's opens the
 * feedback, which sends stars and a comment; shopping list updates tell their date and
 * leave one sync pending. */
public class PushMessagesTest extends AppTest {

    /**
     * register creates this service, so every test must call register before hand or custom.
     */
    private ServiceController<BelreniaFirebaseMessagingService> service;

    @Test
    public void eachPushTypeGivesItsNotificationAndTheInvitationOpensTheMainScreen() {
        register();
        // Extras come in key-value pairs, so this push carries the title "Hallo" and the body
        // "Neue Angebote".
        hand("com.google.firebase.MESSAGING_EVENT", "gcm.notification.title", "Hallo", "gcm.notification.body", "Neue Angebote");
        hand("com.google.firebase.MESSAGING_EVENT", "type", "deeplink.url", "url", "https://www.drugstore.example/angebote", "gcm.notification.title", "Link");
        custom("{\"type\":\"bonuschange\"}", "Neue Punkte");
        custom("{\"type\":\"bonusmilestone\"}", "Meilenstein erreicht");
        custom("{\"type\":\"purchaserating\",\"branchId\":103}", "Bewerte uns");
        custom("{\"type\":\"shoppinglist.invitation\",\"invitationId\":7,\"invitingPerson\":\"Max\"}", "Max lädt dich ein");
        custom("{\"type\":\"shoppinglist.invitation.accept\"}", "Max ist dabei");

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<String> texts = new ArrayList<>();
        Notification invitation = null;
        for (Notification n : Shadows.shadowOf(nm).getAllNotifications()) {
            String text = String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
            texts.add(text);
            if (text.equals("Max lädt dich ein")) invitation = n;
        }
        for (String text : List.of("Neue Angebote", "Neue Punkte", "Meilenstein erreicht", "Bewerte uns", "Max lädt dich ein", "Max ist dabei")) {
            assertTrue(text + " in " + texts, texts.contains(text));
        }
        // Seven pushes must give exactly seven notifications; the deep-link push is covered only
        // by this count, since its text is not in the list above.
        assertEquals(texts.toString(), 7, texts.size());
        // getSavedIntent reads the intent wrapped in the PendingIntent without sending it.
        Intent opened = Shadows.shadowOf(invitation.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
        // Gives the main screen up to 5000 ms to put the start page fragment into mainContentFl.
        assertTrue("opens on the start page", waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.mainContentFl) instanceof HomeFragment, 5_000));
    }

    @Test
    public void anEarlierPushStillOpensTheAppAfterANewerOne() throws Exception {
        register();
        hand("com.google.firebase.MESSAGING_EVENT", "gcm.notification.title", "Hallo", "gcm.notification.body", "Neue Angebote");
        hand("com.google.firebase.MESSAGING_EVENT", "gcm.notification.title", "Hallo", "gcm.notification.body", "Wochenende: doppelte Punkte");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification earlier = null;
        for (Notification n : Shadows.shadowOf(nm).getAllNotifications()) {
            if ("Neue Angebote".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) earlier = n;
        }
        assertEquals(2, Shadows.shadowOf(nm).size());
        // The earlier notification's PendingIntent must not have been cancelled by the newer one,
        // and must still be sendable.
        assertFalse("the newer push cancelled the earlier one's tap", Shadows.shadowOf(earlier.contentIntent).isCanceled());
        earlier.contentIntent.send();
        // Sending that intent must record StartActivity as the next activity the application
        // starts.
        Intent opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void branchFeedbackFromItsPushSendsStarsAndAComment() {
        register();
        custom("{\"type\":\"purchaserating\",\"branchId\":101}", "Bewerte uns");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The rating push posts the only notification in this test; its saved intent, which
        // carries branch 101, opens the feedback screen.
        Intent push = Shadows.shadowOf(Shadows.shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        Activity feedback = Robolectric.buildActivity(BranchFeedbackActivity.class, push).setup().get();
        // Waits up to ten seconds for the branch name, which the screen loads for the pushed
        // branch id.
        assertTrue(screen(feedback), waitFor(() -> screen(feedback).contains("Hamburg Altona"), 10_000));

        ((RatingBar) feedback.findViewById(R.id.branchFeedbackSceneRatingRatingBar)).setRating(4);
        click("Weiter");
        // A short pause lets the comment scene appear before its field is filled.
        waitFor(() -> false, 300);
        ((EditText) feedback.findViewById(R.id.branchFeedbackSceneCommentTextInputEditText)).setText("Freundlich");
        click("Absenden");
        assertTrue(screen(feedback), waitClock(() -> screen(feedback).contains("danke für dein feedback!"), 10_000));
    }

    @Test
    public void shoppingListUpdatesTellTheirDateAndLeaveOneSyncPending() throws Exception {
        register();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The zoned timestamp must appear as 30.12.24 in the notice, and the lower-case first name
        // must be shown capitalised.
        String update = "{\"type\":\"shoppinglist.update\",\"updatingPersonFirstname\":\"max\",\"updated\":\"2024-12-30T18:00:00+01:00[Europe/Berlin]\"}";
        custom(update, "");
        assertTrue(screen(), shows("Einkaufsliste am 30.12.24 von Max aktualisiert", 5_000));
        // Handing the same update again must still leave only one work item tagged
        // shopping.list.sync.
        custom(update, "");
        assertEquals(1, WorkManager.getInstance(main).getWorkInfosByTag("shopping.list.sync").get().size());
    }

    private void register() {
        logIn("demo@example.org", "Demo1234!");
        UserSettings settings = BelreniaApplication.appComponent.getUserSettings();
        // so1Hash stays "-1" until a login stores the opt-in hash.
        assertNotEquals("the login stores the opt-in hash", "-1", settings.so1Hash());
        BelreniaApplication.appComponent.getPushManager().setEnabled(true);
        service = Robolectric.buildService(BelreniaFirebaseMessagingService.class).create();
        // NEW_TOKEN hands the service a token to register; a stored pushConfigId shows that
        // registration finished.
        hand("com.google.firebase.messaging.NEW_TOKEN", "token", "fcm-token-1");
        assertTrue("registered with the push server", waitFor(() -> settings.pushConfigId() != null, 10_000));
    }

    private void custom(String customData, String body) {
        hand("com.google.firebase.MESSAGING_EVENT", "custom_data", customData, "body", body);
    }

    private void hand(String action, String... extras) {
        Intent intent = new Intent(action);
        // extras must come in key-value pairs, so ("type", "deeplink.url") adds one string extra
        // named type.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        // Calls onStartCommand with no flags and start id 1, which is how the service receives
        // each intent here.
        service.withIntent(intent).startCommand(0, 1);
        // A condition that is never true turns waitFor into a fixed 300 ms pause for the service's
        // background work.
        waitFor(() -> false, 300);
    }
}
