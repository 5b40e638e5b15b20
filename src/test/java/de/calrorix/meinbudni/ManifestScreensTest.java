package de.calrorix.meinbudni;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.InflateException;

import androidx.work.impl.WorkManagerImpl;

import de.calrorix.meinbudni.model.startpage.remote.Navigation;
import de.calrorix.meinbudni.ui.common.FilterActivity;
import de.calrorix.meinbudni.ui.peldarel.PeldaRelActivity;
import de.calrorix.meinbudni.ui.service.ServiceActivity;
import de.calrorix.meinbudni.ui.service.ServiceWhiteActivity;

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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Every screen of the manifest opens on BelreniaApplication without an inflation or resource
 * error: a missing layout, a view the binding looks up and the layout lacks, a resource that does
 * not exist, a view without the behaviour the screen asks of it.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(application = BelreniaApplication.class)
public class ManifestScreensTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> screens() throws Exception {
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), "UTF-8");
        Matcher activity = Pattern.compile("<activity\\s[^>]*android:name=\"([^\"]+)\"").matcher(manifest);
        Set<String> names = new LinkedHashSet<>();
        while (activity.find()) {
            String name = activity.group(1);
            names.add(name.startsWith(".") ? "de.calrorix.meinbudni" + name : name);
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

    @After
    public void resetWorkManager() {
        // BelreniaApplication initialises WorkManager, whose instance outlives this test's application
        WorkManagerImpl.setDelegate(null);
    }

    @Test
    public void opens() throws Exception {
        Class<? extends Activity> activity = Class.forName(screen).asSubclass(Activity.class);
        try {
            Robolectric.buildActivity(activity, intentFor(activity)).setup();
        } catch (RuntimeException e) {
            if (isResourceError(e)) {
                throw new AssertionError(screen + " does not inflate", e);
            }
            throw e;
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
        }
        return new Intent(context, activity);
    }

    /** An inflation or resource error anywhere in the causes, or a binding that misses its view. */
    private static boolean isResourceError(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            String message = String.valueOf(t.getMessage());
            if (t instanceof InflateException || t instanceof Resources.NotFoundException
                    || message.startsWith("Missing required view") || message.startsWith("No view found for id")
                    || message.contains("not associated with BottomSheetBehavior")) {
                return true;
            }
            for (StackTraceElement frame : t.getStackTrace()) {
                if (frame.getClassName().startsWith("app.binding.")) {
                    return true;
                }
            }
        }
        return false;
    }
}
