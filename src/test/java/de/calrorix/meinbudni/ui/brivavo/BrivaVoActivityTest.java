/*
 * Logs in, stores the shopping list's sort categories in the local ShoppingListManager and waits
 * until they read back. It then opens BrivaVoActivity and waits for the summary count and a
 * category name to appear on screen.
 */
package de.calrorix.meinbudni.ui.brivavo;

import static org.junit.Assert.assertTrue;

import de.calrorix.meinbudni.BelreniaApplication;
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager;
import de.calrorix.meinbudni.model.common.remote.GigaCategory;
import host.AppTest;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The green score: its summary over the categories of the credited receipts. */
public class BrivaVoActivityTest extends AppTest {

    @Test
    public void showsSummaryAndCategories() {
        logIn("demo@example.org", "Demo1234!");
        // the list's categories as a start with the stand-in's config in place stores them (on this first
        // start the app's load of them may run before the config has come, and then keeps the seeded ones)
        ShoppingListManager list = BelreniaApplication.appComponent.getShoppingListDao();
        // toBlocking().first() waits for the first list the session API emits.
        List<GigaCategory> sortCategories = BelreniaApplication.appComponent.getSessionApi().loadShoppingList().toBlocking().first();
        list.storeCategories(sortCategories);
        // waitFor polls for up to five seconds until the stored items equal the list just stored.
        assertTrue(waitFor(() -> list.getItems().equals(sortCategories), 5_000));

        Robolectric.buildActivity(BrivaVoActivity.class).setup();
        // shows polls for up to ten seconds until the summary text appears.
        assertTrue(screen(), shows("3 Produkte", 10_000));
        assertTrue(screen(), screen().contains("Pflege & Frische"));
    }
}
