/*
 * Static helpers for window and view presentation: status bar, action bar and screen sizes in
 * pixels, status bar colour and icon mode, container width relative to the display, touch-blocking
 * overlays and themed snackbars. Both status bar methods end in setLightStatusBar, which replaces
 * the decor view's whole system UI flag set, so each call overrides flags set before it. Snackbars
 * are returned unshown, so callers must call show().
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.snackbar.Snackbar;

import de.calrorix.meinbudni.R;

import kotlin.Unit;

import ui.extensions.ContextExtensionsKt;
import androidx.core.content.res.TypedArrayKt;

public final class ViewUtils {

    private ViewUtils() {

    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int result = 0;
        // getIdentifier returns 0 when the platform has no such dimen, leaving the result at 0
        // pixels.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static int getActionBarHeight(Context context) {
        int result = 0;
        TypedValue tv = new TypedValue();
        // If the theme does not resolve actionBarSize the result is 0; otherwise the complex
        // dimension is converted to pixels with the current display metrics.
        if (context.getTheme()
            .resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            result = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources()
                .getDisplayMetrics());
        }
        return result;
    }

    public static int getScreenHeightPx(Context context) {
        Configuration conf = context.getResources().getConfiguration();
        // Size in dp times density, rounded: 640 dp at density 2.75 gives 1760 px; it comes from
        // the configuration, not from the display's real size.
        return Math.round(context.getResources().getDisplayMetrics().density * conf.screenHeightDp);
    }

    public static int getScreenWidthPx(Context context) {
        Configuration conf = context.getResources().getConfiguration();
        return Math.round(context.getResources().getDisplayMetrics().density * conf.screenWidthDp);
    }

    /**
     * A local metrics object is filled with real metrics, and the returned size comes from
     * getRealSize, including system decorations.
     */
    public static Point getRealScreenSize(final Context context) {
        final DisplayMetrics metrics = new DisplayMetrics();
        final Display display = ((WindowManager) context.getApplicationContext()
            .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        display.getRealMetrics(metrics);

        final Point realScreenSize = new Point();
        display.getRealSize(realScreenSize);
        return realScreenSize;
    }

    public static void applyTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect when the window draws system bar backgrounds and the
        // translucent status flag is cleared, hence the flag changes around the colour call.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextExtensionsKt.resolveColorAttr(activity, R.attr.themeColorStatusBarDefault));
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Leaves SYSTEM_UI_FLAG_LIGHT_STATUS_BAR as the only system UI flag, which draws dark
        // status bar icons.
        setLightStatusBar(activity.getWindow(), false);
    }

    public static void applyStatusBarMode(Activity activity, boolean transparentStatusBar) {
        Window window = activity.getWindow();
        if (transparentStatusBar) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Colour 0 is fully transparent ARGB; the later setLightStatusBar(true) clears every
            // system UI flag, the light status bar flag included.
            window.setStatusBarColor(0);
        } else {
            final TypedValue typedValue = new TypedValue();
            // use recycles the TypedArray after the lambda; the colour falls back to 0 when the
            // attribute is missing, and the lambda returns Unit.INSTANCE because the Kotlin
            // function type expects a value.
            TypedArrayKt.use(activity.obtainStyledAttributes(typedValue.data, new int[]{R.attr.themeColorStatusBarDefault}), attributes -> {
                window.setStatusBarColor(attributes.getColor(0, 0));
                return Unit.INSTANCE;
            });
        }
        setLightStatusBar(activity.getWindow(), transparentStatusBar);
    }

    public static void setRelativeWidth(ViewGroup vg, Resources resources) {
        final int measuredWidth = resources.getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams params = vg.getLayoutParams();
        // A view without layout params gets default MATCH_PARENT/WRAP_CONTENT ones, of which only
        // the width is then changed.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Width is 85% of the display width, with the 15% part truncated: 1080 px gives 1080 - 162
        // = 918 px.
        params.width = measuredWidth - (int) (measuredWidth * 0.15F);
        vg.setLayoutParams(params);
    }

    /**
     * Always returns true, so the listener consumes every touch the view receives.
     */
    private static boolean consumeTouch(View v, MotionEvent motionEvent) {
        return true;
    }

    // true resets the system UI flags, false sets only the light status bar flag
    public static void setLightStatusBar(Window window, boolean lightBar) {
        window.getDecorView()
            .setSystemUiVisibility(lightBar ? 0 : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * With blocking true the view shows and swallows touches; false hides it with GONE, so it
     * takes no layout space, and removes the listener.
     */
    public static void setViewTouchBlocking(View view, boolean blocking) {
        if (blocking) {
            view.setVisibility(View.VISIBLE);
            view.setOnTouchListener((v, event) -> consumeTouch(v, event));
        } else {
            view.setVisibility(View.GONE);
            view.setOnTouchListener(null);
        }
    }

    /**
     * ERROR and ERROR_UNDO select the error background; the two UNDO types add an undo action, and
     * SETTINGS adds a settings action and unlimited message lines.
     */
    public static enum SnackbarType {
        NORMAL,
        ERROR,
        NORMAL_UNDO,
        ERROR_UNDO,
        SETTINGS;
    }

    public static Snackbar showSnackbar(View container, CharSequence message, int length, SnackbarType type) {
        // With the null listener, Snackbar hides the action that the UNDO and SETTINGS types would
        // set.
        return showSnackbarWithAction(container, message, length, type, null);
    }

    public static Snackbar showSnackbarWithAction(View container, CharSequence message, int length, SnackbarType type, View.OnClickListener onClickListener) {
        final Snackbar snackbar = Snackbar.make(container, message, length);
        final Typeface ubuntuFont = ResourcesCompat.getFont(container.getContext(), R.font.ubuntu_medium);
        final View snackbarView = snackbar.getView();
        @ColorInt final int background;
        switch (type) {
            case ERROR:
            case ERROR_UNDO:
                background = ContextExtensionsKt.resolveColorAttr(snackbarView.getContext(), R.attr.themeColorBackgroundSnackbarError);
                break;
            default:
                background = ContextExtensionsKt.resolveColorAttr(snackbarView.getContext(), R.attr.themeColorBackgroundSnackbarNormal);
        }
        snackbarView.setBackgroundColor(background);
        final TextView textView = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);
        // The text appearance goes first because it resets typeface and colour from the style; in
        // the other order the font and theme colour would be lost.
        textView.setTextAppearance(R.style.UbuMed1220White_Font);
        textView.setTypeface(ubuntuFont);
        textView.setTextColor(ContextExtensionsKt.resolveColorAttr(snackbarView.getContext(), R.attr.themeColorTextSnackbar));

        if (SnackbarType.SETTINGS == type) {
            textView.setMaxLines(Integer.MAX_VALUE);
        }

        final TextView actionTextView = snackbarView.findViewById(com.google.android.material.R.id.snackbar_action);
        actionTextView.setTypeface(ubuntuFont);
        actionTextView.setTextColor(ContextExtensionsKt.resolveColorAttr(snackbarView.getContext(), R.attr.themeColorTextSnackbar));

        // NORMAL and ERROR get no action; the action styling above still runs for them.
        if (SnackbarType.NORMAL_UNDO == type || SnackbarType.ERROR_UNDO == type) {
            snackbar.setAction(R.string.undo, onClickListener);
        }
        else if (SnackbarType.SETTINGS == type) {
            snackbar.setAction(R.string.settings, onClickListener);
        }
        return snackbar;
    }

}
