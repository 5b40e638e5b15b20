package de.calrorix.meinbudni.ui.shoppinglist.sharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

import de.calrorix.meinbudni.BelreniaApplication;
import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager;
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListSyncWorker;
import de.calrorix.meinbudni.model.common.ShoppingListProduct;
import de.calrorix.meinbudni.ui.main.MainActivity;
import de.calrorix.meinbudni.ui.scanner.CardInputActivity;
import host.AppTest;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/**
 * The list's sync and sharing between the two seed accounts (one stand-in for the class, so the
 * second test finds what the first sent): the owner's changes go out through the sync worker and
 * its invitation by card number reaches the other account, who accepts, takes the entries and
 * leaves with a copy.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ShoppingListSharingTest extends AppTest {

    @Test
    public void a_ownerSyncsCheckedEntriesAndInvitesByCardNumber() throws Exception {
        logIn("demo@example.org", "Demo1234!");
        ShoppingListManager list = BelreniaApplication.appComponent.getShoppingListManager();
        list.addFreeTextItem("Milch");
        list.addFreeTextItem("Brot");
        assertTrue(waitFor(() -> items(list).size() == 2, 5_000));
        list.updateProductInList(item(list, "Brot"), true);
        assertTrue(waitFor(() -> list.isProductChecked(item(list, "Brot").getId()), 5_000));
        assertEquals(ListenableWorker.Result.success(), sync());

        ShoppingListShareActivity share = Robolectric.buildActivity(ShoppingListShareActivity.class).setup().get();
        assertTrue(shows("Person einladen", 10_000));
        click("Person einladen");
        ShadowActivity.IntentForResult cardInput = Shadows.shadowOf(share).getNextStartedActivityForResult();
        assertEquals(CardInputActivity.class.getName(), cardInput.intent.getComponent().getClassName());
        Shadows.shadowOf(share).receiveResult(cardInput.intent, Activity.RESULT_OK,
                new Intent().putExtra(CardInputActivity.EXTRA_RESULT_BARCODE, 2345678L));
        assertTrue(screen(share), waitFor(() -> screen(share).contains("2345678"), 10_000));
    }

    @Test
    public void b_inviteeAcceptsTakesTheCheckedEntriesAndLeavesWithACopy() throws Exception {
        logIn("max@example.org", "Geheim987!");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue("the invitation shows", waitFor(() -> main.findViewById(R.id.shoppingListShareInviteReceiveAccceptBtn) != null
                || screen().contains("Demo"), 10_000));
        waitFor(() -> false, 500);
        clickId(R.id.shoppingListShareInviteReceiveAccceptBtn);

        ShoppingListManager list = BelreniaApplication.appComponent.getShoppingListManager();
        assertTrue("joined", waitFor(() -> {
            try {
                return sync() == ListenableWorker.Result.success() && items(list).size() == 2;
            } catch (Exception e) {
                return false;
            }
        }, 15_000));
        assertTrue("Brot stays checked", list.isProductChecked(item(list, "Brot").getId()));

        ShoppingListShareActivity share = Robolectric.buildActivity(ShoppingListShareActivity.class).setup().get();
        assertTrue(screen(share), waitFor(() -> share.findViewById(R.id.itemShoppingListOptionLeaveBtn) != null, 10_000));
        share.findViewById(R.id.itemShoppingListOptionLeaveBtn).performClick();
        click("Ja");
        waitFor(() -> false, 2_000);
        assertEquals(ListenableWorker.Result.success(), sync());
        assertEquals("the copy keeps the entries", 2, items(list).size());
    }

    private static List<ShoppingListProduct> items(ShoppingListManager list) {
        return list.observeLocalItems().toBlocking().first();
    }

    private static ShoppingListProduct item(ShoppingListManager list, String name) {
        for (ShoppingListProduct p : items(list)) if (name.equals(p.getDisplayName())) return p;
        throw new AssertionError(name + " not on the list");
    }

    private static void clickId(int id) {
        android.view.View v = null;
        for (android.view.View root : roots()) if ((v = root.findViewById(id)) != null) break;
        assertTrue("no view " + id, v != null && v.performClick());
        waitFor(() -> true, 0);
    }

    @SuppressWarnings("unchecked")
    private static List<android.view.View> roots() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            return new java.util.ArrayList<>((List<android.view.View>) views.get(instance));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the list's sync worker as WorkManager would, through the app's worker factory. */
    static ListenableWorker.Result sync() throws Exception {
        WorkManagerImpl wm = WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication());
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, wm.getConfiguration().getExecutor(), wm.getWorkTaskExecutor(),
                wm.getConfiguration().getWorkerFactory(), null, null);
        ListenableWorker worker = wm.getConfiguration().getWorkerFactory()
                .createWorkerWithDefaultFallback(RuntimeEnvironment.getApplication(), ShoppingListSyncWorker.class.getName(), params);
        var result = worker.startWork();
        assertTrue(waitFor(result::isDone, 15_000));
        return result.get();
    }
}
