/*
 * Finds every ViewBinding class compiled into app.binding by listing the class files in that
 * package's class-path folders. It builds each one through the static inflate method it declares,
 * or through bind on a layout named in BOUND_LAYOUTS. Any exception from inside a binding is
 * unwrapped and collected rather than thrown, so one run reports every broken binding at once.
 */
package app.binding;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every binding in the build inflates its own layout: each view it looks up is there, of the class
 * its field names (a missing id or a wrong class throws in bind). A binding without an inflate
 * method binds the layout its caller inflates (BOUND_LAYOUTS).
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    /**
     * Keys are binding simple names and values are layout resource names, looked up with
     * getIdentifier; an entry is used only when the binding has none of the three inflate methods,
     * since those are tried first.
     */
    private static final Map<String, String> BOUND_LAYOUTS = Map.of(
            "CheckoutCouponBinding", "fragment_checkout_coupon",
            "CheckoutInfoBinding2", "fragment_checkout_qr_code",
            "SearchBinding", "fragment_search",
            "ShoppingListItemBinding", "teaser_shopping_list_item",
            "SyvoLiaFilterCriteriaBinding", "fragment_fact_finder_filter_criteria");

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A themed context lets layouts resolve attributes from AppTheme; getIdentifier gives 0
        // when no such style exists.
        Context context = new ContextThemeWrapper(app,
                app.getResources().getIdentifier("AppTheme", "style", app.getPackageName()));
        LayoutInflater inflater = LayoutInflater.from(context);

        List<File> files = new ArrayList<>();
        for (URL dir : Collections.list(getClass().getClassLoader().getResources("app/binding"))) {
            files.addAll(Arrays.asList(new File(dir.toURI()).listFiles()));
        }
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (File file : files) {
            String name = file.getName();
            // Accepts plain names such as SearchBinding.class and numbered ones such as
            // CheckoutInfoBinding2.class; every other class file is skipped.
            if (!name.endsWith("Binding.class") && !name.matches(".*Binding\\d+\\.class")) {
                continue;
            }
            // Dropping the six characters of ".class" turns CheckoutInfoBinding2.class into the
            // class name CheckoutInfoBinding2.
            Class<?> type = Class.forName("app.binding." + name.substring(0, name.length() - 6));
            if (!ViewBinding.class.isAssignableFrom(type)) {
                continue;
            }
            try {
                Object binding;
                // The overloads are tried from most to fewest parameters; find compares parameter
                // lists exactly, so each lookup is null unless that signature is declared.
                Method withParent = find(type, LayoutInflater.class, ViewGroup.class, boolean.class);
                Method merging = find(type, LayoutInflater.class, ViewGroup.class);
                Method plain = find(type, LayoutInflater.class);
                if (withParent != null) {
                    binding = withParent.invoke(null, inflater, null, false);
                } else if (merging != null) {
                    // This overload has no attach flag and is handed a fresh FrameLayout as parent
                    // instead of null.
                    binding = merging.invoke(null, inflater, new FrameLayout(context));
                } else if (plain != null) {
                    binding = plain.invoke(null, inflater);
                } else if (BOUND_LAYOUTS.containsKey(type.getSimpleName())) {
                    int layout = app.getResources().getIdentifier(
                            BOUND_LAYOUTS.get(type.getSimpleName()), "layout", app.getPackageName());
                    View view = inflater.inflate(layout, new FrameLayout(context), false);
                    binding = type.getMethod("bind", View.class).invoke(null, view);
                } else {
                    continue; // binds a view its caller inflates
                }
                if (((ViewBinding) binding).getRoot() == null) {
                    failures.add(type.getSimpleName() + ": no root");
                }
                // Counts root-less bindings too; the check that this ends above zero catches a
                // scan that found no binding classes at all.
                inflated++;
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                // The failure line records both the binding's direct exception message and the
                // innermost cause.
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failures.add(type.getSimpleName() + ": " + e.getCause().getMessage() + " <- " + cause);
            }
        }
        assertTrue("inflated " + inflated, inflated > 0);
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    /**
     * Returns the first static method whose name starts with inflate and whose parameter types
     * match the given ones in order, or null.
     */
    private static Method find(Class<?> type, Class<?>... parameters) {
        for (Method method : type.getDeclaredMethods()) {
            if (Modifier.isStatic(method.getModifiers()) && method.getName().startsWith("inflate")
                    && Arrays.equals(method.getParameterTypes(), parameters)) {
                return method;
            }
        }
        return null;
    }
}
