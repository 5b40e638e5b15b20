/*
 * Base class for app-level Robolectric tests, and a toolkit for driving their screens. waitFor and
 * waitClock poll by idling the main looper between short sleeps. screen, rows and shows read texts
 * from View trees and Compose semantics across all open windows. click and tap act as a user's
 * touch would, and only on something shown with a size. logIn signs in through the app's own
 * LoginPresenter, and opened builds the activity another activity has started.
 */
package host;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.work.impl.WorkManagerImpl;

import com.cleverpush.CleverPush;
import com.sun.net.httpserver.HttpServer;

import java.lang.ref.Reference;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.jvm.functions.Function0;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import app.config.RemoteConfigUrl;
import app.di.AppComponent;
import backendstub.BackendServer;
import de.calrorix.meinbudni.BelreniaApplication;
import de.calrorix.meinbudni.model.common.ErrorType;
import de.calrorix.meinbudni.model.onboarding.LoginMode;
import de.calrorix.meinbudni.ui.onboarding.LoginPresenter;
import de.calrorix.meinbudni.ui.onboarding.OnBoardingView;

/**
 * Runs the app as its host does: BelreniaApplication, with the remote configuration (and so every
 * service URL) pointed at the backend stand-in, which each test class starts afresh on a free port.
 * WorkManager, Koin and the push SDK keep their instance in statics, so each test's app is let go of
 * after it, as when the process ends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BelreniaApplication.class, shadows = PlayServices.class)
public abstract class AppTest {

    /**
     * Shared by all tests of one class: it is started in startBackend and stopped in stopBackend.
     */
    private static HttpServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Port 0 lets the system pick a free port; the real port is read back from the server's
        // address for the config URL.
        backend = BackendServer.start(0, Path.of("stubs/backend/data"));
        // Set before the class's first test builds its application, so that the app's remote
        // config is fetched from this server.
        System.setProperty(RemoteConfigUrl.PROPERTY, "http://127.0.0.1:" + backend.getAddress().getPort() + "/config.json");
    }

    @AfterClass
    public static void stopBackend() {
        // A delay of 0 stops the server at once, without waiting for open exchanges to finish.
        backend.stop(0);
        // Cleared so that no later test class sees the port of a stopped server.
        System.clearProperty(RemoteConfigUrl.PROPERTY);
    }

    @After
    public void releaseApp() {
        // the test's windows stop with its app, as when the process ends: else an answer that comes late
        // lays out one of its views while the next test sets its app up, before that app is there
        android.view.WindowManagerGlobal.getInstance().setStoppedState(null, true);
        WorkManagerImpl.setDelegate(null);
        // else the next app's initialize takes up this one again, with its worker factory and so its graph and stand-in
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        // Koin refuses to start while a global context exists, so without this the next test's app
        // could not start its own.
        GlobalContext.INSTANCE.stopKoin();
        // Without this, the push SDK's singleton would carry this app into the next test.
        ReflectionHelpers.setStaticField(CleverPush.class, "instance", null);
    }

    /** Idles the main looper while the app's threads talk to the stand-in, until cond holds. */
    public static boolean waitFor(BooleanSupplier cond, long ms) {
        // The deadline is wall-clock time, not the looper's clock: the app's background threads
        // and the server run in real time, while idling only runs main-looper tasks that are
        // already due.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            // The condition is checked after each idle, so work posted back to the main thread is
            // seen in the same round.
            if (cond.getAsBoolean()) return true;
            try {
                // With 50 ms between rounds, a 2000 ms wait makes about 40 rounds.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early with false, without checking the condition
                // again.
                return false;
            }
        }
        // One last idle and check after the deadline, so a condition that came true during the
        // final sleep still counts.
        ShadowLooper.idleMainLooper();
        return cond.getAsBoolean();
    }

    /** The texts of every window on screen: visible text views and Compose texts. */
    public static String screen() {
        StringBuilder b = new StringBuilder();
        // Covers dialogs and every other window besides activities; each text found is followed by
        // a newline, so callers can match across rows with \n.
        for (View root : windows()) collect(root, b);
        return b.toString();
    }

    /** The texts of one activity's window. */
    public static String screen(Activity activity) {
        StringBuilder b = new StringBuilder();
        // Only this activity's decor view is read, so a dialog over the activity is left out.
        collect(activity.getWindow().getDecorView(), b);
        return b.toString();
    }

    /** Waits until the screen shows text, and returns whether it did. */
    public static boolean shows(String text, long ms) {
        return waitFor(() -> screen().contains(text), ms);
    }

    /** Clicks the first view or Compose node on screen that shows text (and can be clicked). */
    public static void click(String text) {
        // Windows are tried in list order, and the first match ends the search; idling afterwards
        // runs whatever the click posted.
        for (View root : windows()) {
            if (click(root, text)) {
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // The failure message lists the whole screen, to show what was there instead.
        throw new AssertionError("nothing to click shows \"" + text + "\" on\n" + screen());
    }

    /** Clicks a view as a user's tap does: only one that shows (a new window once it is drawn) and has a size to tap on. */
    public static boolean tap(View v) {
        // Views without a positive resource id are named by toString in the failure message.
        String name = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : v.toString();
        // isShown needs the view and all its ancestors visible and attached; a zero size means it
        // is not laid out yet, so a new window gets up to 2 s to be drawn.
        if (!waitFor(() -> v.isShown() && v.getWidth() > 0 && v.getHeight() > 0, 2_000)) {
            throw new AssertionError(name + " can't be tapped: shown " + v.isShown() + ", " + v.getWidth() + "x" + v.getHeight());
        }
        // Returns performClick's result, which is true only when an OnClickListener was called.
        return v.performClick();
    }

    private static boolean click(View v, String text) {
        // A view that is not visible is skipped together with all its children, as in collect.
        if (v == null || v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            // The text often sits inside a clickable row, so the search climbs to the nearest
            // clickable ancestor; if there is none, it stops at the topmost View.
            View target = v;
            while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
            // a box toggles on a tap though no click listener answers it
            return tap(target) || target instanceof android.widget.CompoundButton;
        }
        // A Compose host is searched through its unmerged semantics tree, whose nodes carry their
        // own texts and click actions.
        if (v instanceof RootForTest && click(((RootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children are searched depth-first in index order, and the first match stops the
            // search.
            for (int i = 0; i < g.getChildCount(); i++) if (click(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    private static boolean click(SemanticsNode node, String text) {
        // Only nodes with an OnClick action are candidates; the text test then covers that node's
        // texts and all its descendants', so a button matches by its label child.
        AccessibilityAction<?> action = node.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getOnClick(), () -> null);
        if (action != null) {
            StringBuilder own = new StringBuilder();
            semantics(node, own);
            if (own.toString().contains(text)) {
                // Empty bounds mean there is nothing on screen to tap, so the helper fails instead
                // of clicking the node.
                if (node.getBoundsInRoot().isEmpty()) throw new AssertionError("\"" + text + "\" can't be tapped: no size");
                ((Function0<?>) action.getAction()).invoke();
                return true;
            }
        }
        // A clickable node whose texts don't match still has its children searched.
        for (SemanticsNode child : node.getChildren()) if (click(child, text)) return true;
        return false;
    }

    private static void collect(View v, StringBuilder out) {
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof RootForTest) {
            // Compose texts are read from semantics, because a Compose host has no TextView
            // children holding them.
            semantics(((RootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    private static void semantics(SemanticsNode node, StringBuilder out) {
        Object text = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        // The Text property is a list whose toString adds brackets, and the regex strips the first
        // and last one, so [Anmelden] becomes Anmelden; several texts stay comma-separated.
        if (text != null) out.append(text.toString().replaceAll("^\\[|]$", "")).append('\n');
        for (SemanticsNode child : node.getChildren()) semantics(child, out);
    }

    @SuppressWarnings("unchecked")
    private static List<View> windows() {
        try {
            // WindowManagerGlobal's view list is not public, so it is read by reflection; it holds
            // one root view per window added to the window manager.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            synchronized (instance) {
                // The list is copied, so callers can walk it while windows are added or removed.
                return new ArrayList<>((List<View>) views.get(instance));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs the running app in with a seed account, as the onboarding's login screen does: the
     * LoginPresenter's password login (token, customer id and card number stored as after a real
     * login, the shop's cards with them).
     */
    public static void logIn(String emailOrCard, String password) {
        AppComponent app = BelreniaApplication.appComponent;
        // The remote config is applied first, blocking until done, so the login goes to the server
        // that this config names.
        app.getRemoteConfig().apply().toBlocking().value();
        // A one-element array lets the anonymous view record the outcome from its callbacks; null
        // means no answer has come yet.
        String[] outcome = new String[1];
        LoginPresenter presenter = app.getLoginPresenter();
        // the presenter holds its view weakly: kept here, it is not collected before the answer
        OnBoardingView view = new OnBoardingView() {
            // showWelcome counts as success, and each error callback records a reason for the
            // failure message.
            @Override public void showWelcome() { outcome[0] = "ok"; }
            @Override public void showError() { outcome[0] = "no e-mail"; }
            @Override public void showError(ErrorType type) { outcome[0] = String.valueOf(type); }
            @Override public void showRegistrationForm() { }
            @Override public void showLoginForm() { }
            @Override public void setLoading(boolean loading) { }
            @Override public void setButtonsEnabled(boolean enabled) { }
        };
        presenter.attachView(view);
        presenter.setPassword(password);
        presenter.login(emailOrCard, LoginMode.LOGIN_PASSWORD);
        // Up to 20 s for the server's answer; if none comes, the outcome stays null and the check
        // below fails.
        waitFor(() -> outcome[0] != null, 20_000);
        presenter.detachView(false);
        Reference.reachabilityFence(view);
        // Any outcome but ok fails with the account and the reason, including no answer at all.
        if (!"ok".equals(outcome[0])) throw new AssertionError("login of " + emailOrCard + ": " + outcome[0]);
    }

    /** Opens the screen that the activity starts, once it has started one within ms. */
    public static Activity opened(Activity from, long ms) {
        // Peeking leaves the intent in place, so getNextStartedActivity below takes the same one.
        if (!waitFor(() -> Shadows.shadowOf(from).peekNextStartedActivity() != null, ms)) throw new AssertionError("nothing started on\n" + screen());
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        try {
            // The activity is built from the intent's component class and with the intent itself,
            // so its extras reach it as on a real start.
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of a list's rows, scrolled through from the first to the last. */
    public static String rows(androidx.recyclerview.widget.RecyclerView list) {
        StringBuilder seen = new StringBuilder();
        // Each position is scrolled into view and given 100 ms, so rows that a RecyclerView binds
        // only on screen are read; rows visible at several steps appear several times.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // A condition that never holds makes waitFor idle the main looper for the full 100 ms.
            waitFor(() -> false, 100);
            collect(list, seen);
        }
        return seen.toString();
    }

    /** Waits as waitFor does while the main looper's clock runs along (delays, animations). */
    public static boolean waitClock(BooleanSupplier cond, long ms) {
        // Each round advances the main looper's clock by 100 ms, running delayed tasks and
        // animation frames due by then, and then polls for up to 100 ms of real time; for example,
        // ms 1000 gives ten rounds.
        for (long t = 0; t < ms; t += 100) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (waitFor(cond, 100)) return true;
        }
        return false;
    }
}
