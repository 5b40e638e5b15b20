/*
 * Static setters, one per injected dependency of ShoppingListShareActivity: the presenter, the
 * user settings and the analytics manager. Each assigns its argument to the matching field of the
 * given instance, with no checks and no order between the calls, so any setter can be called alone
 * or again.
 */
package sharing;

import app.analytics.AnalyticsManager;
import app.config.UserSettings;
import dagger.MembersInjector;
import de.calrorix.meinbudni.ui.shoppinglist.sharing.ShoppingListShareActivity;
import shoppinglist.decoration.ShoppingListSharePresenter;

/**
 * Sets the injected fields of ShoppingListShareActivity; each method writes one field.
 */
public abstract class ShoppingListShareActivityMembersInjector implements MembersInjector<ShoppingListShareActivity> {
    /**
     * The value is written as given, null included, replacing whatever the field held.
     */
    public static void injectPresenter(ShoppingListShareActivity instance, ShoppingListSharePresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectUserSettings(ShoppingListShareActivity instance, UserSettings userSettings) {
        instance.userSettings = userSettings;
    }

    public static void injectAnalyticsManager(ShoppingListShareActivity instance, AnalyticsManager analytics) {
        instance.analytics = analytics;
    }
}
