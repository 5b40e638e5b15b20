/*
 * Builds MainActivity with the notification permission granted and checks which fragment fills
 * R.id.mainContentFl as the user moves between sections. section pauses 300 ms before reading the
 * fragment, so pending transactions have committed. The first test combines the card button, the
 * bottom navigation and back handling. The others read the start page's RecyclerView rows, logged
 * out and logged in, and follow a teaser into its campaign screen.
 */
package de.calrorix.meinbudni.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.ui.campaign.CampaignDetailActivity;
import de.calrorix.meinbudni.ui.coupon.CouponCardFragment;
import de.calrorix.meinbudni.ui.main.MainActivity;
import de.calrorix.meinbudni.ui.shoppinglist.ShoppingListFragment;
import host.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The main screen opens on the start page, which shows its teasers and leads to their screens. */
public class HomeScreenTest extends AppTest {

    private static MainActivity openMain() {
        // Granted before setup, so the activity already holds the permission when it starts.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Fragment section(MainActivity main) {
        // An always-false condition turns waitFor into a 300 ms pause, and its result is ignored.
        waitFor(() -> false, 300);
        return main.getSupportFragmentManager().findFragmentById(R.id.mainContentFl);
    }

    @Test
    public void bottomItemsAndCardButtonSwitchSectionsAndStayRightAfterBack() {
        MainActivity main = openMain();
        BottomNavigationView nav = main.findViewById(R.id.mainBnv);
        View card = main.findViewById(R.id.cardBtn);
        assertTrue(section(main) instanceof HomeFragment);

        tap(card);
        assertTrue(section(main) instanceof CouponCardFragment);
        // The card button is hidden while the card section shows, and back restores both the home
        // section and the button.
        assertEquals(View.GONE, card.getVisibility());
        main.onBackPressed();
        assertTrue(section(main) instanceof HomeFragment);
        assertEquals(View.VISIBLE, card.getVisibility());

        nav.setSelectedItemId(R.id.mainNavShoppingList);
        assertTrue(section(main) instanceof ShoppingListFragment);
        main.onBackPressed();
        assertTrue(section(main) instanceof HomeFragment);
        // Back also moves the bottom selection to mainNavHome. Selecting the shopping list again
        // must still switch, which it would not if the old item had stayed selected.
        assertEquals(R.id.mainNavHome, nav.getSelectedItemId());
        nav.setSelectedItemId(R.id.mainNavShoppingList);
        assertTrue(section(main) instanceof ShoppingListFragment);
    }

    @Test
    public void startPageShowsItsTeasersAndOpensThem() {
        MainActivity main = openMain();
        assertTrue(screen(), shows("baby-wochen", 15_000));
        RecyclerView list = main.findViewById(R.id.homeRv);
        String page = rows(list);
        assertTrue(page, page.contains("Nachhaltig einkaufen"));
        // Scrolls back to the top and pauses, so the teaser row is attached again before click
        // looks for its text.
        list.scrollToPosition(0);
        waitFor(() -> false, 200);
        click("baby-wochen");
        // peekNextStartedActivity leaves the intent in place while polling, and
        // getNextStartedActivity then takes it.
        assertTrue(waitFor(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null, 10_000));
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        // The recorded intent is launched by hand, since Robolectric does not start activities
        // itself.
        Robolectric.buildActivity(CampaignDetailActivity.class, next).setup();
        assertTrue(screen(), shows("Windeln Gr. 4 Maxi", 10_000));
    }

    @Test
    public void loggedInStartPageShowsThePersonalProducts() {
        logIn("demo@example.org", "Demo1234!");
        MainActivity main = openMain();
        assertTrue(screen(), shows("baby-wochen", 15_000));
        String page = rows(main.findViewById(R.id.homeRv));
        // The personal rows come in addition to the teasers the logged-out page already shows.
        assertTrue(page, page.contains("ihre angebote") && page.contains("Nur für Sie") && page.contains("Nachhaltig einkaufen"));
    }
}
