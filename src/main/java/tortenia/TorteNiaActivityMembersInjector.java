/*
 * Static setters, one per injected dependency of TorteNiaActivity: the presenter, the user
 * settings, the ShopUrls and the analytics manager. Each assigns its argument to the matching
 * field of the given instance, with no checks and no order between the calls.
 */
package tortenia;

import app.analytics.AnalyticsManager;
import app.config.UserSettings;
import app.deeplink.ShopUrls;
import app.norteria.TorteNiaPresenter;
import dagger.MembersInjector;
import de.calrorix.meinbudni.ui.tortenia.TorteNiaActivity;

/**
 * Sets the injected fields of TorteNiaActivity; each method writes one field.
 */
public abstract class TorteNiaActivityMembersInjector implements MembersInjector<TorteNiaActivity> {
    public static void injectPresenter(TorteNiaActivity instance, TorteNiaPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectUserSettings(TorteNiaActivity instance, UserSettings userSettings) {
        instance.userSettings = userSettings;
    }

    /**
     * The ShopUrls value goes into the field itsImageResizer, as the parameter is named.
     */
    public static void injectShopUrls(TorteNiaActivity instance, ShopUrls itsImageResizer) {
        instance.itsImageResizer = itsImageResizer;
    }

    public static void injectAnalyticsManager(TorteNiaActivity instance, AnalyticsManager analytics) {
        instance.analytics = analytics;
    }
}
