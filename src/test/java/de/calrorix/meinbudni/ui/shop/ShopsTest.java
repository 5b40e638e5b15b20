package de.calrorix.meinbudni.ui.shop;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.config.UserSettings;
import de.calrorix.meinbudni.BelreniaApplication;
import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.model.startpage.remote.Navigation;
import de.calrorix.meinbudni.ui.main.MainActivity;
import host.AppTest;

/**
 * A shop's detail sets my shop: one with both cards, then one with the customer card only (the card type stays, so the user stays logged in); the
 * shop finder's list then lists my shop first, the others after it, and after a place search the others nearest to it first.
 */
public class ShopsTest extends AppTest {

    @Test
    public void detailSetsMyShopAndTheFinderListsItFirst() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        logIn("demo@example.org", "Demo1234!");
        UserSettings settings = BelreniaApplication.appComponent.getUserSettings();
        for (int shopId : new int[]{101, 103}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class)
                    .putExtra("de.calrorix.meinbudni.EXTRA_BELRENIA_SHOP_ID", shopId);
            ShopDetailActivity detail = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
            assertTrue(screen(detail), waitFor(() -> detail.findViewById(R.id.shopDetailSelectBtn).isShown(), 10_000));
            assertFalse(screen(detail), screen(detail).contains("Erneut versuchen")); // no error box under a loaded shop
            detail.findViewById(R.id.shopDetailSelectBtn).performClick();
            click("Wechseln");
            assertTrue(screen(), waitFor(() -> settings.getUserBelreniaShopId() == shopId, 10_000));
            assertTrue(settings.isLoggedIn());
        }

        Intent finder = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.EXTRA_SELECTED_NAVIGATION_TYPE, Navigation.NavigationType.SHOP_FINDER)
                .putExtra("de.calrorix.meinbudni.ARG_SHOW_LIST", true); // the map needs Play services
        MainActivity main = Robolectric.buildActivity(MainActivity.class, finder).setup().get();
        assertTrue(screen(main), waitFor(() -> screen(main).contains("Hamburg Altona"), 10_000));
        String list = screen(main).toLowerCase();
        assertTrue(list, list.matches("(?s).*meine filiale\n.*hamburg wandsbek quarree\nweitere filialen\n.*hamburg altona.*"));

        EditText search = main.findViewById(R.id.toolbarSearchInputEd);
        search.setText("Eppendorf");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(screen(main), waitFor(() -> screen(main).toLowerCase().matches("(?s).*weitere filialen\n.*hamburg eppendorf\n.*hamburg altona.*"), 10_000));
    }
}
