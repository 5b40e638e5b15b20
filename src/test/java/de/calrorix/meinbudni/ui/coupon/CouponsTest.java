/*
 * Drives the Compose-based coupons section inside MainActivity on a screen 1200 dp high.
 * showCoupons selects the coupons tab and keeps the section's Compose root in compose. frames
 * advances the main looper in 50 ms slices and forces a Compose measure and layout in each,
 * because the view model's delay and Compose's frames need the clock to run. Clicks go through the
 * semantics tree: clickIn finds the deepest clickable node whose subtree shows the text and
 * invokes its OnClick action. Every showCoupons overwrites compose, so clickIn and frames always
 * act on the section opened last.
 */
package de.calrorix.meinbudni.ui.coupon;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.ui.main.MainActivity;
import host.AppTest;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import kotlin.jvm.functions.Function0;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The coupons section lists the shop's coupons, keeps their activation, opens their detail; logged out it shows the login teaser. */
@Config(qualifiers = "h1200dp")
public class CouponsTest extends AppTest {

    @Test
    public void loggedInListsTheShopsCouponsKeepsActivationAndShowsItInTheDetail() {
        logIn("demo@example.org", "Demo1234!");
        MainActivity main = openCoupons();
        // 20 s for the first list, which appears only after the data has loaded and several frames
        // have run.
        assertTrue(screen(main), frames(() -> screen(main).contains("0,50 € auf Kräutertee"), 20_000));
        assertTrue(screen(main), screen(main).contains("1 € auf Duschgel"));
        assertTrue("a card's coupon of shop 101, the one the login leaves", screen(main).contains("10 % auf Windeln"));

        // Clicks the first "Aktivieren" chip the depth-first search meets in the list.
        clickIn("Aktivieren");
        assertTrue(screen(main), frames(() -> screen(main).contains("Aktiviert"), 5_000));
        // A fresh MainActivity loads the coupons again, so "Aktiviert" there shows that the
        // activation was stored and not just drawn.
        MainActivity again = openCoupons();
        assertTrue("activation kept", frames(() -> screen(again).contains("Aktiviert"), 20_000));

        clickIn("1 € auf Duschgel");
        // Robolectric records started activities without launching them, so the detail's intent is
        // taken and built by hand.
        Intent detailIntent = Shadows.shadowOf(again).getNextStartedActivity();
        MainActivity detail = Robolectric.buildActivity(MainActivity.class, detailIntent).setup().get();
        // An always-false condition turns frames into a plain 1 s of clock and layouts. The same
        // holds after the tap below.
        frames(() -> false, 1_000);
        ToggleButton toggle = detail.findViewById(R.id.activateBtn);
        assertTrue("the detail shows the stored state and keeps it", toggle.isChecked());
        // The toggle starts checked, so this tap deactivates the coupon, and the section opened
        // next must show "Aktivieren" without "Aktiviert".
        tap(toggle);
        frames(() -> false, 1_000);

        MainActivity last = openCoupons();
        assertTrue(screen(last), frames(() -> screen(last).contains("Aktivieren"), 20_000));
        assertFalse("deactivation kept", screen(last).contains("Aktiviert"));
    }

    @Test
    public void loggedOutShowsTheLoginTeaser() {
        // a first start: the start page reads its shop's card and shows that card's login teaser, and so does the coupons section
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = main.findViewById(R.id.homeRv);
        assertTrue(screen(main), waitFor(() -> rows(home).contains("mehr mit kundenkarte"), 20_000));
        showCoupons(main);
        // Both must appear together: logged out, the section shows the teaser and still lists
        // coupons.
        assertTrue(screen(main), frames(() -> screen(main).contains("Mit Ihrer Kundenkarte anmelden") && screen(main).contains("1 € auf Duschgel"), 20_000));
    }

    /** Waits as waitFor does while the clock runs and the list is laid out, so that the view model's delay and Compose's frames come. */
    private boolean frames(BooleanSupplier cond, long ms) {
        // ms is used in 50 ms steps, so 500 gives 10 rounds, and with ms of 0 the loop never runs
        // and the method returns false without checking the condition.
        for (long t = 0; t < ms; t += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            // compose is null until showCoupons has run. measureAndLayoutForTest applies pending
            // Compose changes between the looper slices.
            if (compose != null) compose.measureAndLayoutForTest();
            if (waitFor(cond, 50)) return true;
        }
        return false;
    }

    /**
     * The Compose root of the section shown last. showCoupons sets it, and frames and clickIn read
     * it.
     */
    private RootForTest compose;

    private MainActivity openCoupons() {
        return showCoupons(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    private MainActivity showCoupons(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.mainBnv)).setSelectedItemId(R.id.mainNavCoupons);
        // Lets the fragment transaction of the tab switch commit, so findFragmentById below
        // returns the coupons fragment and not the previous section.
        ShadowLooper.idleMainLooper();
        // Relies on the fragment's root being a ViewGroup whose first child is the Compose view. A
        // different layout there breaks this cast.
        compose = (RootForTest) ((ViewGroup) main.getSupportFragmentManager().findFragmentById(R.id.mainContentFl).getView()).getChildAt(0);
        frames(() -> false, 500);
        return main;
    }

    /** Clicks the innermost node of the coupon list that shows text and can be clicked (a chip, not its card). */
    private void clickIn(String text) {
        // Starts from the unmerged root, so a chip's own node is visited instead of a parent that
        // merges its semantics.
        assertTrue(text, clickInner(compose.getSemanticsOwner().getUnmergedRootSemanticsNode(), text));
    }

    private static boolean clickInner(SemanticsNode node, String text) {
        // Children come first, so a deeper match wins and a chip is clicked before the card around
        // it is considered.
        for (SemanticsNode child : node.getChildren()) if (clickInner(child, text)) return true;
        // A null fallback means nodes without an OnClick action are skipped.
        AccessibilityAction<?> action = node.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getOnClick(), () -> null);
        if (action == null || !shows(node, text)) return false;
        ((Function0<?>) action.getAction()).invoke();
        return true;
    }

    private static boolean shows(SemanticsNode node, String text) {
        // String.valueOf turns a missing Text into "null" and a list of texts into its string
        // form, so contains works on both. The search then goes on through all descendants.
        if (String.valueOf(node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null)).contains(text)) return true;
        for (SemanticsNode child : node.getChildren()) if (shows(child, text)) return true;
        return false;
    }
}
