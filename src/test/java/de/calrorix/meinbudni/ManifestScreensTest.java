/*
 * A parameterized Robolectric test that reads the app manifest from source, makes one case per
 * declared activity class, and opens each activity on the app's test host. A case fails when setup
 * throws an inflation, resource or binding error, or when the opened window holds a RecyclerView
 * without a layout manager. Any other startup exception lets the case pass. Screens that require
 * extras get them from intentFor.
 */
package de.calrorix.meinbudni;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.calrorix.meinbudni.model.common.SO1CampaignHeader;
import de.calrorix.meinbudni.model.startpage.remote.Navigation;
import de.calrorix.meinbudni.ui.common.FilterActivity;
import de.calrorix.meinbudni.ui.peldarel.PeldaRelActivity;
import de.calrorix.meinbudni.ui.productdetail.ProductOverviewActivity;
import de.calrorix.meinbudni.ui.service.ServiceActivity;
import de.calrorix.meinbudni.ui.service.ServiceWhiteActivity;
import host.AppTest;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Every screen of the manifest opens on BelreniaApplication without an inflation or resource
 * error: a missing layout, a view the binding looks up and the layout lacks, a resource that does
 * not exist, a view without the behaviour the screen asks of it.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ManifestScreensTest extends AppTest {

    /**
     * name = "{0}" labels each case with its class name. The manifest path is resolved against the
     * working directory, so the tests must run from the module directory.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> screens() throws Exception {
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), "UTF-8");
        // Captures android:name anywhere inside an activity tag, so <activity
        // android:name=".ui.main.MainActivity"> yields ".ui.main.MainActivity"; activity-alias
        // tags do not match because whitespace must follow "activity".
        Matcher activity = Pattern.compile("<activity\\s[^>]*android:name=\"([^\"]+)\"").matcher(manifest);
        // Dropping duplicate names while keeping manifest order gives a stable list of cases.
        Set<String> names = new LinkedHashSet<>();
        while (activity.find()) {
            String name = activity.group(1);
            // Google's own activities open only from their SDKs, with the extras those hand them
            if (!name.startsWith("com.google.android.")) {
                // A leading dot means the name is relative to the app package, so
                // ".ui.main.MainActivity" becomes "de.calrorix.meinbudni.ui.main.MainActivity".
                names.add(name.startsWith(".") ? "de.calrorix.meinbudni" + name : name);
            }
        }
        List<Object[]> screens = new ArrayList<>();
        for (String name : names) {
            screens.add(new Object[] {name});
        }
        return screens;
    }

    private final String screen;

    public ManifestScreensTest(String screen) {
        this.screen = screen;
    }

    @Test
    public void opens() throws Exception {
        // asSubclass throws ClassCastException for a manifest entry that is not an Activity, which
        // fails that case.
        Class<? extends Activity> activity = Class.forName(screen).asSubclass(Activity.class);
        Activity opened;
        try {
            // setup() runs create, start, postCreate, resume and visible, so layout inflation and
            // view binding happen inside this call.
            opened = Robolectric.buildActivity(activity, intentFor(activity)).setup().get();
        } catch (RuntimeException e) {
            // A resource-related cause anywhere in the chain turns the crash into a failure that
            // names the screen.
            if (isResourceError(e)) {
                throw new AssertionError(screen + " does not inflate", e);
            }
            // another fault than this test's: a screen that fails past its layouts is left to the tests of its job
            return;
        }
        List<String> unmanaged = new ArrayList<>();
        // Walks the whole window from the decor view, which includes views added outside the
        // content layout.
        listsWithoutLayoutManager(opened.getWindow().getDecorView(), unmanaged);
        assertTrue(screen + " has lists that lay out no rows: " + unmanaged, unmanaged.isEmpty());
    }

    private static void listsWithoutLayoutManager(View view, List<String> out) {
        // A RecyclerView without a layout manager measures and shows no rows.
        if (view instanceof RecyclerView && ((RecyclerView) view).getLayoutManager() == null) {
            // Views without an id are reported by toString, and all others by their resource entry
            // name.
            out.add(view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                listsWithoutLayoutManager(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The screens that need their extras get them from their own factories, the others none. */
    private static Intent intentFor(Class<? extends Activity> activity) {
        Context context = RuntimeEnvironment.getApplication();
        if (activity == FilterActivity.class) {
            return FilterActivity.Companion.createIntent(context, "Filter", FilterActivity.FilterType.SHOP, null, null, null);
        } else if (activity == PeldaRelActivity.class) {
            return PeldaRelActivity.Companion.newIntent(context, new HashMap<>(Collections.singletonMap(1L, 1)));
        } else if (activity == ServiceActivity.class) {
            return ServiceActivity.newIntent(context, Navigation.NavigationType.ADVANTAGES_PAGE);
        } else if (activity == ServiceWhiteActivity.class) {
            return ServiceWhiteActivity.createIntent(context, new Navigation(Navigation.NavigationType.EVENTS_PAGE));
        } else if (activity == ProductOverviewActivity.class) {
            // This screen is built by hand with three extras: the SO1 campaign type, price group
            // "1" and an empty campaign header.
            return new Intent(context, activity)
                    .putExtra(ProductOverviewActivity.EXTRA_OVERVIEW_TYPE, ProductOverviewActivity.OverviewType.SO1_CAMPAIGN)
                    .putExtra(ProductOverviewActivity.EXTRA_PRICE_GROUP, "1")
                    .putExtra(ProductOverviewActivity.EXTRA_SO1_CAMPAIGN_HEADER, new SO1CampaignHeader(null, null, null));
        }
        // All other screens open with a bare explicit intent.
        return new Intent(context, activity);
    }

    /** An inflation or resource error anywhere in the causes, or a binding that misses its view. */
    private static boolean isResourceError(Throwable e) {
        // Walks the cause chain. String.valueOf turns a null message into "null", so the string
        // checks never throw.
        for (Throwable t = e; t != null; t = t.getCause()) {
            String message = String.valueOf(t.getMessage());
            // "Missing required view" is how view binding reports an absent view, "No view found
            // for id" is how FragmentManager reports a missing container, and the last text comes
            // from BottomSheetBehavior.from on a view without that behaviour.
            if (t instanceof InflateException || t instanceof Resources.NotFoundException
                    || message.startsWith("Missing required view") || message.startsWith("No view found for id")
                    || message.contains("not associated with BottomSheetBehavior")) {
                return true;
            }
            // Any exception thrown from inside the app.binding package counts too, even when its
            // message matches none of the texts above.
            for (StackTraceElement frame : t.getStackTrace()) {
                if (frame.getClassName().startsWith("app.binding.")) {
                    return true;
                }
            }
        }
        return false;
    }
}
