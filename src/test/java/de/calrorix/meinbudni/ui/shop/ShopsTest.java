/*
 * Tests the shop choice end to end on Robolectric with the demo account. The detail screen's
 * select button plus the "Wechseln" confirmation store my shop in UserSettings. The finder in
 * MainActivity then orders its list by that setting and, after a place search, by distance. The
 * map's child views serve as markers, and tapping one starts the detail or selects the shop. The
 * tests rely on the seed data's four shops: shop 102 is Hamburg Eppendorf, and in the list my shop
 * 103 shows as Hamburg Wandsbek Quarree. Most tests use a tall screen so that every row is laid
 * out at once.
 */
package de.calrorix.meinbudni.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import app.config.UserSettings;
import de.calrorix.meinbudni.BelreniaApplication;
import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.model.startpage.remote.Navigation;
import de.calrorix.meinbudni.ui.main.MainActivity;
import de.calrorix.meinbudni.ui.shopselection.ShopSelectionActivity;
import de.calrorix.meinbudni.util.delegates.NavigationHelper;
import host.AppTest;

/**
 * A shop's detail sets my shop: one with both cards, then one with the customer card only (the card type stays, so the user stays logged in); the
 * shop finder's list then lists my shop first, the others after it, and after a place search the others nearest to it first.
 * A typed place that the prediction only contains (not begins with) stays as typed.
 * The finder's map (the Google Maps stand-in) shows a marker per shop; a marker leads to the shop's detail and my shop.
 * The shop selection stores the tapped shop, which the start page then shows.
 */
public class ShopsTest extends AppTest {

    /** A tall screen: the finder's list shows every shop's row at once (each row holds name, street and city). */
    @Test
    @Config(qualifiers = "h2000dp")
    public void detailSetsMyShopAndTheFinderListsItFirst() {
        // Granted before the app starts, so no notification permission request interrupts the
        // flow.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        logIn("demo@example.org", "Demo1234!");
        UserSettings settings = BelreniaApplication.appComponent.getUserSettings();
        // 102 is chosen first and 103 last, so after the loop my shop is 103; the finder's my-shop
        // section below relies on this.
        for (int shopId : new int[]{102, 103}) {
            // The extra key is a literal string, so it must match the key that ShopDetailActivity
            // reads.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class)
                    .putExtra("de.calrorix.meinbudni.EXTRA_BELRENIA_SHOP_ID", shopId);
            ShopDetailActivity detail = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
            // The select button only shows once the shop has loaded, so this waits for that load.
            assertTrue(screen(detail), waitFor(() -> detail.findViewById(R.id.shopDetailSelectBtn).isShown(), 10_000));
            assertFalse(screen(detail), screen(detail).contains("Erneut versuchen")); // no error box under a loaded shop
            tap(detail.findViewById(R.id.shopDetailSelectBtn));
            // Confirms the change in the dialog that the select button opens.
            click("Wechseln");
            // The setting is written asynchronously, so this polls until it holds this round's id.
            assertTrue(screen(), waitFor(() -> settings.getUserBelreniaShopId() == shopId, 10_000));
            // Moving to a shop with the customer card only must keep the login.
            assertTrue(settings.isLoggedIn());
        }

        // ARG_SHOW_LIST opens the finder on its list rather than on the map.
        Intent finder = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.EXTRA_SELECTED_NAVIGATION_TYPE, Navigation.NavigationType.SHOP_FINDER)
                .putExtra("de.calrorix.meinbudni.ARG_SHOW_LIST", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, finder).setup().get();
        // Altona is one of the other shops, so its appearance means the whole list is bound.
        assertTrue(screen(main), waitFor(() -> screen(main).contains("Hamburg Altona"), 10_000));
        String list = screen(main).toLowerCase();
        // The text is lowercased, and (?s) lets .* cross the row breaks. The pattern requires the
        // order: my-shop header, my shop, others header, then Altona.
        assertTrue(list, list.matches("(?s).*meine filiale\n.*hamburg wandsbek quarree\n.*weitere filialen\n.*hamburg altona.*"));

        EditText search = main.findViewById(R.id.toolbarSearchInputEd);
        search.setText("Eppendorf");
        // Firing the IME search action, not the text change, starts the place search.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // After searching Eppendorf, its shop must come before Altona among the others, so they
        // are now ordered by distance to the searched place.
        assertTrue(screen(main), waitFor(() -> screen(main).toLowerCase().matches("(?s).*weitere filialen\n.*hamburg eppendorf\n.*hamburg altona.*"), 10_000));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void typingAPlaceKeepsTheTypedTextWhenThePredictionOnlyContainsIt() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        logIn("demo@example.org", "Demo1234!");
        Intent finder = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.EXTRA_SELECTED_NAVIGATION_TYPE, Navigation.NavigationType.SHOP_FINDER)
                .putExtra("de.calrorix.meinbudni.ARG_SHOW_LIST", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, finder).setup().get();
        assertTrue(screen(main), waitFor(() -> screen(main).contains("Hamburg Altona"), 10_000));

        EditText search = main.findViewById(R.id.toolbarSearchInputEd);
        // Only the text is set, with no IME action; the search runs from the prediction after the
        // debounce.
        search.setText("Süd"); // the Places stand-in predicts "Barmbek-Süd"
        // after the debounce the prediction's place lists the shops nearest to Barmbek first
        assertTrue(screen(main), waitFor(() -> screen(main).toLowerCase().matches("(?s).*weitere filialen\nhamburg wandsbek quarree\n.*"), 10_000));
        // The field must still hold what was typed, because the prediction contains the text but
        // does not begin with it.
        assertEquals("Süd", search.getText().toString());
    }

    /** The markers the shop finder's map (the Google Maps stand-in's view) shows. */
    public static List<View> markers(Activity screen) {
        // Every child of the map view counts as a marker.
        List<View> out = new ArrayList<>();
        ViewGroup map = screen.findViewById(R.id.shop_map_mv);
        // A missing or hidden map yields an empty list, so a waitFor on the count keeps polling
        // until the map is shown.
        if (map != null && map.isShown()) for (int i = 0; i < map.getChildCount(); i++) out.add(map.getChildAt(i));
        return out;
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void finderMapShowsTheShopsAndAMarkerLeadsToItsDetailAndMyShop() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        logIn("demo@example.org", "Demo1234!");
        UserSettings settings = BelreniaApplication.appComponent.getUserSettings();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click("Filialen"); // the bottom navigation's item
        // Four markers, one for each seed shop.
        assertTrue(screen(main), waitFor(() -> markers(main).size() == 4, 10_000));

        // The second child in the map's child order; the test expects it to be Eppendorf.
        tap(markers(main).get(1));
        // Robolectric only records the started intent, so the detail activity is built from that
        // intent by hand.
        Intent detailIntent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        ShopDetailActivity detail = Robolectric.buildActivity(ShopDetailActivity.class, detailIntent).setup().get();
        assertTrue(screen(detail), waitFor(() -> screen(detail).contains("Hamburg Eppendorf") && detail.findViewById(R.id.shopDetailSelectBtn).isShown(), 10_000));
        tap(detail.findViewById(R.id.shopDetailSelectBtn));
        click("Wechseln");
        // Eppendorf's id, stored once the change is confirmed.
        assertTrue(screen(), waitFor(() -> settings.getUserBelreniaShopId() == 102, 10_000));

        // Switches to the list, where Eppendorf must now head the my-shop section.
        click("Liste");
        assertTrue(screen(main), waitFor(() -> screen(main).toLowerCase().matches("(?s).*meine filiale\n.*hamburg eppendorf\n.*weitere filialen\n.*"), 10_000));
        click("Karte");
        // Back on the map, all four markers must show again.
        assertTrue(screen(main), waitFor(() -> markers(main).size() == 4, 10_000));
    }

    @Test
    public void shopSelectionStoresTheTappedShopAndTheStartPageShowsIt() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        logIn("demo@example.org", "Demo1234!");
        UserSettings settings = BelreniaApplication.appComponent.getUserSettings();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The navigation starts ShopSelectionActivity, which the next lines build from the
        // recorded intent.
        NavigationHelper.navigateTo(main, new Navigation(Navigation.NavigationType.SHOP_SELECTION));
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        ShopSelectionActivity selection = Robolectric.buildActivity(ShopSelectionActivity.class, next).setup().get();
        // The selection screen uses the same map view id, so markers() works there as well.
        assertTrue(screen(selection), waitFor(() -> markers(selection).size() == 4, 10_000));

        tap(markers(selection).get(1));
        assertTrue(screen(selection), waitFor(() -> screen(selection).contains("Hamburg Eppendorf"), 10_000));
        click("Als meine Filiale wählen");
        // Choosing the shop finishes the selection, and the id is stored by the time it finishes.
        assertTrue(screen(selection), waitFor(selection::isFinishing, 10_000));
        assertEquals(102, settings.getUserBelreniaShopId());
        // Shop 102 carries both card types, and both flags follow the chosen shop.
        assertTrue(settings.getHasUserShopBelreniaCard() && settings.getHasUserShopDeutschlandCard());

        // A fresh MainActivity reads the stored shop. "baby-wochen" marks the home content as
        // loaded before its rows are searched.
        MainActivity start = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(screen(start), waitFor(() -> screen(start).contains("baby-wochen"), 15_000));
        String page = rows(start.findViewById(R.id.homeRv));
        assertTrue(page, page.contains("Hamburg Eppendorf"));
    }
}
