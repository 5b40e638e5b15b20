package de.calrorix.meinbudni.ui.shoppinglist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import de.calrorix.meinbudni.BelreniaApplication;
import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager;
import de.calrorix.meinbudni.model.common.ShoppingListProduct;
import de.calrorix.meinbudni.model.common.remote.Product;
import de.calrorix.meinbudni.ui.main.MainActivity;
import host.AppTest;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** The shopping list screen, logged in: added entries show, the amount dialog, checking and removing. */
public class ShoppingListTest extends AppTest {

    @Test
    public void showsEntriesChangesCountChecksAndRemoves() {
        logIn("demo@example.org", "Demo1234!");
        ShoppingListManager list = BelreniaApplication.appComponent.getShoppingListManager();
        list.addFreeTextItem("Milch");
        ShoppingListProduct gel = new ShoppingListProduct(new Gson().fromJson("{\"id\":1001,\"displayName\":\"Duschgel Meeresfrische 250 ml\"}", Product.class), false, false);
        list.addProductWithCount(gel, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click("Einkaufsliste");
        assertTrue(screen() + list.observeLocalItems().toBlocking().first(), shows("Milch", 10_000) && shows("Duschgel Meeresfrische", 10_000));

        click(row("Duschgel Meeresfrische").findViewById(R.id.teaserShoppingListItemAmountCv));
        click(dialogView(main, R.id.shoppingListChangeIncreaseIv));
        click(dialogView(main, R.id.shoppingListChangeAcceptBtn));
        assertTrue("count 2", waitFor(() -> list.getProductCount(1001L) == 2, 5_000));

        click(row("Duschgel Meeresfrische").findViewById(R.id.teaserShoppingListItemFab));
        assertTrue(screen(), waitFor(() -> list.isProductChecked(1001L) && screen().contains("Erledigte Produkte anzeigen")
                && !screen().contains("Duschgel Meeresfrische"), 5_000));

        View milk = row("Milch");
        ShoppingListFragment fragment = fragment(main);
        fragment.onDeleteRequested(((RecyclerView) milk.getParent()).getChildAdapterPosition(milk));
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(waitFor(() -> !screen().contains("Milch"), 5_000));
        assertEquals(1, list.observeLocalItems().toBlocking().first().size());
    }

    private static void click(View v) {
        assertTrue(v != null && v.performClick());
        waitFor(() -> false, 500);
    }

    /** The list row (a child of the RecyclerView) that shows text. */
    private static View row(String text) {
        RecyclerView rv = fragment(null).getView().findViewById(R.id.shoppingListRv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (screenOf(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
        }
        throw new AssertionError(text + " not in a row");
    }

    private static String screenOf(View v) {
        return v instanceof android.widget.TextView ? ((android.widget.TextView) v).getText().toString()
                : v instanceof android.view.ViewGroup ? children((android.view.ViewGroup) v) : "";
    }

    private static String children(android.view.ViewGroup g) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < g.getChildCount(); i++) b.append(screenOf(g.getChildAt(i))).append('\n');
        return b.toString();
    }

    private static MainActivity current;

    private static ShoppingListFragment fragment(MainActivity main) {
        if (main != null) current = main;
        for (Fragment f : current.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShoppingListFragment) return (ShoppingListFragment) f;
        }
        throw new AssertionError("no shopping list");
    }

    private static View dialogView(MainActivity main, int id) {
        for (Fragment f : fragment(main).getParentFragmentManager().getFragments()) {
            if (f instanceof ShoppingListChangeFragment && f.getView() != null) return f.getView().findViewById(id);
        }
        throw new AssertionError("no amount dialog");
    }
}
