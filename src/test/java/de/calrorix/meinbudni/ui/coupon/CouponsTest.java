package de.calrorix.meinbudni.ui.coupon;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ToggleButton;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.ui.main.MainActivity;
import host.AppTest;
import kotlin.jvm.functions.Function0;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The coupons section lists the chosen shop's coupons, keeps their activation and opens their detail. */
public class CouponsTest extends AppTest {

    @Test
    public void loggedInListsTheShopsCouponsKeepsActivationAndShowsItInTheDetail() {
        logIn("demo@example.org", "Demo1234!");
        MainActivity main = openCoupons();
        assertTrue(screen(), frames(() -> screen().contains("0,50 € auf Kräutertee"), 10_000));
        assertTrue(screen(), screen().contains("1 € auf Duschgel"));
        assertFalse("not offered in shop 103", screen().contains("Windeln"));

        clickInner(main, "Aktivieren");
        assertTrue(screen(main), frames(() -> screen(main).contains("Aktiviert"), 5_000));
        MainActivity again = openCoupons();
        assertTrue("activation kept", frames(() -> screen(again).contains("Aktiviert"), 10_000));

        click("1 € auf Duschgel");
        Intent detailIntent = Shadows.shadowOf(again).getNextStartedActivity();
        MainActivity detail = Robolectric.buildActivity(MainActivity.class, detailIntent).setup().get();
        frames(() -> false, 1_000);
        ToggleButton toggle = detail.findViewById(R.id.activateBtn);
        assertTrue("the detail shows the stored state", toggle.isChecked());
        toggle.performClick();
        frames(() -> false, 1_000);

        MainActivity last = openCoupons();
        assertTrue(screen(last), frames(() -> screen(last).contains("Aktivieren"), 10_000));
        assertFalse("deactivation kept", screen(last).contains("Aktiviert"));
    }

    /** Waits as waitFor does, letting the clock run so that Compose's frames come. */
    private static boolean frames(BooleanSupplier cond, long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            for (View w : windows()) {
                RootForTest r = root(w);
                if (r != null) r.measureAndLayoutForTest();
            }
            if (cond.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        } while (System.currentTimeMillis() < end);
        return false;
    }

    @SuppressWarnings("unchecked")
    private static java.util.List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            return new java.util.ArrayList<>((java.util.List<View>) views.get(instance));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static MainActivity openCoupons() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click("Coupons");
        frames(() -> false, 1_000);
        return main;
    }

    /** Clicks the innermost Compose node that shows text and can be clicked. */
    private static void clickInner(MainActivity activity, String text) {
        assertTrue(text, clickInner(root(activity.getWindow().getDecorView()).getSemanticsOwner().getUnmergedRootSemanticsNode(), text));
        frames(() -> true, 0);
    }

    private static boolean clickInner(SemanticsNode node, String text) {
        for (SemanticsNode child : node.getChildren()) if (clickInner(child, text)) return true;
        AccessibilityAction<?> action = node.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getOnClick(), () -> null);
        if (action == null || !String.valueOf(texts(node)).contains(text)) return false;
        ((Function0<?>) action.getAction()).invoke();
        return true;
    }

    private static StringBuilder texts(SemanticsNode node) {
        StringBuilder b = new StringBuilder(String.valueOf(node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null)));
        for (SemanticsNode child : node.getChildren()) b.append(texts(child));
        return b;
    }

    private static RootForTest root(View v) {
        if (v instanceof RootForTest) return (RootForTest) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                RootForTest r = root(g.getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }
}
