/*
 * View contract for the main screen. It shows a splash, an invite, the refresh and offline states,
 * the menu, tabs with a starting index, the badge, navigation data and home.
 */
package de.calrorix.meinbudni.ui.main;

import de.calrorix.meinbudni.model.shoppinglist.ShoppingListInvite;
import de.calrorix.meinbudni.ui.common.ProgressView;

import java.util.List;

public interface MainView extends ProgressView {
     
     void showSplash();

    void showInvite(ShoppingListInvite invite);

    void setRefreshing(boolean isRefreshing);

    void showOffline();

    void showMenu();

    void hideMenu();

    void showTabs(List navigationData, int initialTab);

    void setBadgeVisible(boolean visible);

    void showBadgeCount(int size);

    void showNavigation(List navigationData);
    void showHome();


    public abstract class MainViewDefaults {
       /**
        * Forwards to ProgressView's default initialiser, so a MainView gets only the progress
        * defaults and adds none of its own.
        */
       public static void initDefault(MainView me) {
          ProgressView.ProgressViewDefaults.initDefault(me);
       }
    }
}
