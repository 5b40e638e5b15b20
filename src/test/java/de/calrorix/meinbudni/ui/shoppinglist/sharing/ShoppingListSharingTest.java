/*
 * Tests sharing a shopping list between two seed accounts, in two tests that must run in name
 * order because the second relies on the server state the first leaves. The owner edits the list,
 * pushes it with the sync worker run by hand, and invites by card number through
 * CardInputActivity, whose result is fed back to the share screen. The invitee accepts on the main
 * screen, pulls the shared entries and leaves the list, keeping them. The sync() helper builds the
 * worker through the app's WorkManager factory and blocks until it is done.
 */
package de.calrorix.meinbudni.ui.shoppinglist.sharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

import com.google.gson.Gson;

import de.calrorix.meinbudni.BelreniaApplication;
import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager;
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListSyncWorker;
import de.calrorix.meinbudni.model.common.ShoppingListProduct;
import de.calrorix.meinbudni.model.common.remote.Product;
import de.calrorix.meinbudni.ui.main.MainActivity;
import de.calrorix.meinbudni.ui.scanner.CardInputActivity;
import host.AppTest;
import java.lang.ref.Reference;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import shoppinglist.decoration.ShoppingListShareView;

/**
 * The list's sync and sharing between the two seed accounts (one stand-in for the class, so the
 * second test finds what the first sent): the owner's changes go out through the sync worker and
 * its invitation by the typed card number (with its check digit) reaches the other account, who accepts, takes the entries and
 * leaves with a copy.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ShoppingListSharingTest extends AppTest {

    @Test
    public void a_ownerSyncsItsChangesAndInvitesByCardNumber() throws Exception {
        logIn("demo@example.org", "Demo1234!");
        ShoppingListManager list = BelreniaApplication.appComponent.getShoppingListManager();
        // After these three writes, the wait below confirms that all of them have landed.
        list.addFreeTextItem("Milch");
        list.addFreeTextItem("Brot");
        ShoppingListProduct gel = new ShoppingListProduct(new Gson().fromJson("{\"id\":1001,\"displayName\":\"Duschgel\"}", Product.class), false, false);
        list.sendProductChange(gel, null, null);
        assertTrue(waitFor(() -> items(list).size() == 3, 5_000));
        // Afterwards the product's count is 2, Brot is checked and Milch is gone, which is the
        // state test b expects to receive.
        list.addProductWithCount(gel, 2);
        list.updateProductInList(item(list, "Brot"), true);
        list.removeProduct(item(list, "Milch"));
        assertTrue(waitFor(() -> items(list).size() == 2 && list.getProductCount(1001L) == 2
                && list.isProductChecked(item(list, "Brot").getId()), 5_000));
        // Pushes the changes now, so the invitee sees them.
        assertEquals(ListenableWorker.Result.success(), sync());

        ShoppingListShareActivity share = Robolectric.buildActivity(ShoppingListShareActivity.class).setup().get();
        assertTrue(shows("Person einladen", 10_000));
        click("Person einladen");
        // Robolectric only records the start for a result, so the card input is built separately
        // and its result is handed back with the same intent.
        ShadowActivity.IntentForResult cardInput = Shadows.shadowOf(share).getNextStartedActivityForResult();
        assertEquals(CardInputActivity.class.getName(), cardInput.intent.getComponent().getClassName());
        // the card as printed, with its check digit, typed into the card input
        CardInputActivity input = Robolectric.buildActivity(CardInputActivity.class,
                CardInputActivity.IntentLauncher.createIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        ((EditText) input.findViewById(R.id.manualCardInputTextInputEditText)).setText("23456785");
        tap(input.findViewById(R.id.manualCardInputActionBtn));
        // The card input finishes once it accepts the typed number.
        assertTrue(screen(input), waitFor(input::isFinishing, 10_000));
        Shadows.shadowOf(share).receiveResult(cardInput.intent, Activity.RESULT_OK, Shadows.shadowOf(input).getResultIntent());
        assertTrue(screen(share), waitClock(() -> screen(share).contains("2345678"), 10_000));

        // every reload delivers the participants (a few in a hundred were once interrupted mid-request)
        AtomicInteger shown = new AtomicInteger(), failed = new AtomicInteger();
        // A proxy view counts each call the presenter makes: showParticipants into shown, any
        // other method into failed.
        ShoppingListShareView view = (ShoppingListShareView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ShoppingListShareView.class}, (proxy, method, args) -> {
                    (method.getName().equals("showParticipants") ? shown : failed).incrementAndGet();
                    return null;
                });
        share.presenter.attachView(view);
        // Each of the 100 refreshes must end in exactly one view call, so the wait below ends only
        // when all 100 are counted.
        for (int i = 0; i < 100; i++) share.presenter.refreshParticipants();
        assertTrue(waitFor(() -> shown.get() + failed.get() == 100, 10_000));
        // Keeps the proxy strongly reachable until here; otherwise it could be collected during
        // the wait and the calls lost.
        Reference.reachabilityFence(view); // the presenter holds its view weakly
        assertEquals(0, failed.get());
    }

    @Test
    public void b_inviteeAcceptsTakesTheEntriesAndLeavesWithACopy() throws Exception {
        // The second seed account, which received test a's invitation.
        logIn("max@example.org", "Geheim987!");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(screen(), shows("Lena lädt dich ein", 10_000));
        assertTrue("the invitation tells what accepting does", shows("Nach dem Annehmen seht ihr beide dieselbe Einkaufsliste.", 10_000));
        click("Annehmen");
        ShoppingListManager list = BelreniaApplication.appComponent.getShoppingListManager();
        // syncs() turns a failure into false, so waitFor retries until the accepted list has
        // arrived with its two entries.
        assertTrue("joined", waitFor(() -> syncs() && items(list).size() == 2, 15_000));
        // Brot's checked state and the count of 2 both carry over from test a.
        assertTrue("Brot stays checked", list.isProductChecked(item(list, "Brot").getId()));
        assertEquals(2, list.getProductCount(1001L));
        // the list's rows, scrolled through: on the test's small screen the rows above it take the view
        assertTrue("the list shows them", waitClock(() -> {
            RecyclerView rv = main.findViewById(R.id.shoppingListRv);
            return rv != null && rv.getAdapter() != null && rows(rv).contains("Duschgel Meeresfrische");
        }, 10_000));

        ShoppingListShareActivity share = Robolectric.buildActivity(ShoppingListShareActivity.class).setup().get();
        // the participants' rows, scrolled through (each row is a card with its buttons, more than a small screen holds)
        RecyclerView participants = share.findViewById(R.id.shoppingListShareRv);
        assertTrue(screen(share), waitClock(() -> rows(participants).contains("Lena"), 10_000));
        click("Liste verlassen");
        click("Ja");
        // Leaving is done once the first participants info holds a single subscription.
        assertTrue("left", waitFor(() -> list.syncLocalItems().toBlocking().value()
                .getShoppingListParticipantsInfo().get(0).getSubscriptions().size() == 1, 10_000));
        assertEquals(ListenableWorker.Result.success(), sync());
        // After leaving and syncing, the invitee still holds both entries.
        assertEquals("the copy keeps the entries", 2, items(list).size());
    }

    private static List<ShoppingListProduct> items(ShoppingListManager list) {
        // The first emission of the local items observable, read by blocking, gives the current
        // list.
        return list.observeLocalItems().toBlocking().first();
    }

    private static ShoppingListProduct item(ShoppingListManager list, String name) {
        // Returns the first entry with that display name and fails the test when there is none.
        for (ShoppingListProduct p : items(list)) if (name.equals(p.getDisplayName())) return p;
        throw new AssertionError(name + " not on the list");
    }

    /**
     * Used as a waitFor condition: any exception or a result other than success counts as false.
     */
    private static boolean syncs() {
        try {
            return ListenableWorker.Result.success().equals(sync());
        } catch (Exception e) {
            return false;
        }
    }

    /** Runs the list's sync worker as WorkManager would, through the app's worker factory. */
    static ListenableWorker.Result sync() throws Exception {
        WorkManagerImpl wm = WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication());
        // Built by hand with a random id, empty input, no tags and zero counts, using the
        // executors and factory from the app's WorkManager configuration.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, wm.getConfiguration().getExecutor(), wm.getWorkTaskExecutor(),
                wm.getConfiguration().getWorkerFactory(), null, null);
        // The app's factory builds the worker with its dependencies and falls back to reflection
        // for the class name.
        ListenableWorker worker = wm.getConfiguration().getWorkerFactory()
                .createWorkerWithDefaultFallback(RuntimeEnvironment.getApplication(), ShoppingListSyncWorker.class.getName(), params);
        var result = worker.startWork();
        // startWork returns a future; it is awaited for up to 15 seconds before get() reads the
        // result.
        assertTrue(waitFor(result::isDone, 15_000));
        return result.get();
    }
}
