/*
 * Drives the logged-in shopping list screen. It seeds the list through ShoppingListManager with
 * one free-text entry and one product (id 1001). It then clicks the row views themselves and
 * checks the effect both in the manager and in the RecyclerView's rows. The steps build on one
 * another: the amount change works on the product, the product is then checked, and at the end the
 * free-text entry is deleted, leaving only the checked product.
 */
package de.calrorix.meinbudni.ui.shoppinglist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import de.calrorix.meinbudni.BelreniaApplication;
import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager;
import de.calrorix.meinbudni.model.common.ShoppingListProduct;
import de.calrorix.meinbudni.model.common.remote.Product;
import de.calrorix.meinbudni.ui.main.MainActivity;
import de.calrorix.meinbudni.ui.peldarel.PeldaRelActivity;
import host.AppTest;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The shopping list screen, logged in: added entries show, the reservation opens, the amount dialog, checking and removing. */
public class ShoppingListTest extends AppTest {

    @Test
    public void showsEntriesChangesCountChecksAndRemoves() {
        logIn("demo@example.org", "Demo1234!");
        ShoppingListManager list = BelreniaApplication.appComponent.getShoppingListManager();
        list.addFreeTextItem("Milch");
        // Gson fills only id and displayName, which are all the list rows need here.
        Product gel = new Gson().fromJson("{\"id\":1001,\"displayName\":\"Duschgel Meeresfrische 250 ml\"}", Product.class);
        list.sendProductChange(new ShoppingListProduct(gel, false, false), null, null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click("Einkaufsliste");
        RecyclerView rv = main.findViewById(R.id.shoppingListRv);
        assertTrue(waitFor(() -> rows(rv).contains("Milch") && rows(rv).contains("Duschgel Meeresfrische"), 10_000));
        // The reserve button sits in the row that shows "Reservieren"; clicking it must start
        // PeldaRelActivity.
        click(row(rv, "Reservieren").findViewById(R.id.click_and_reserve_order_btn));
        assertEquals(PeldaRelActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The amount view opens ShoppingListChangeFragment as a dialog; its view is looked up
        // among the fragment manager's fragments.
        click(row(rv, "Duschgel").findViewById(R.id.teaserShoppingListItemAmountCv));
        View dialog = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShoppingListChangeFragment) dialog = f.getView();
        }
        // One increase and an accept take the product's count from 1 to 2, which is read back from
        // the manager.
        click(dialog.findViewById(R.id.shoppingListChangeIncreaseIv));
        click(dialog.findViewById(R.id.shoppingListChangeAcceptBtn));
        assertTrue("count 2", waitFor(() -> list.getProductCount(1001L) == 2, 5_000));

        // The FAB checks the product. A checked product leaves the visible rows, and a row for
        // showing done products appears.
        click(row(rv, "Duschgel").findViewById(R.id.teaserShoppingListItemFab));
        assertTrue(rows(rv), waitFor(() -> list.isProductChecked(1001L) && rows(rv).contains("erledigte produkte anzeigen")
                && !rows(rv).contains("Duschgel"), 5_000));

        View milk = row(rv, "Milch");
        ((ShoppingListFragment) main.getSupportFragmentManager().findFragmentById(R.id.mainContentFl))
                .onDeleteRequested(rv.getChildAdapterPosition(milk));
        // Advances the main looper's clock by ten seconds, so work posted with a delay of up to
        // that runs.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(waitFor(() -> !rows(rv).contains("Milch"), 5_000));
        // Only the checked product remains in the local items.
        assertEquals(1, list.observeLocalItems().toBlocking().first().size());
    }

    /**
     * Taps a given view instead of a text; it asserts that the view exists and took the tap, then
     * pauses 500 ms for the UI to react.
     */
    private static void click(View v) {
        assertTrue(v != null && tap(v));
        waitFor(() -> false, 500);
    }

    /** The list's row (scrolled to) that shows text. */
    private static View row(RecyclerView rv, String text) {
        // Scrolls one position at a time, because only bound rows exist as children. After each
        // scroll it searches the current children and returns the first whose subtree shows the
        // text.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            waitFor(() -> false, 100);
            for (int c = 0; c < rv.getChildCount(); c++) if (shows(rv.getChildAt(c), text)) return rv.getChildAt(c);
        }
        throw new AssertionError(text + " not in a row");
    }

    private static boolean shows(View v, String text) {
        // A TextView matches when its text contains the string; ViewGroups are searched depth
        // first, and any other view never matches.
        if (v instanceof TextView) return ((TextView) v).getText().toString().contains(text);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
