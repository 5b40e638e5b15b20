/*
 * Static setters, in Dagger's MembersInjector form, that fill ShoppingListFragment's dependencies
 * by plain field assignment, one dependency per method. The fields they write must be visible from
 * this package. Nothing here checks for null, and a field stays unset until its setter runs. The
 * method names do not match the types they inject, so go by the parameter type.
 */
package de.calrorix.meinbudni.ui.shoppinglist;

import app.analytics.AnalyticsManager;

import app.config.ServiceUrls;
import app.config.UserSettings;

import app.deeplink.InAppReviewManager;

import app.tutorial.TutorialManager;
import app.tutorial.TutorialSettings;

import dagger.MembersInjector;

import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager;

import app.store.DbMigrationSettings;

public abstract class ShoppingListFragmentInjector implements MembersInjector<ShoppingListFragment> {
    public static void injectDatabase(ShoppingListFragment instance, ShoppingListManager shoppingListManager) {
        instance.shoppingListManager = shoppingListManager;
    }

    public static void injectCache(ShoppingListFragment instance, DbMigrationSettings dbMigrationSettings) {
        instance.dbMigrationSettings = dbMigrationSettings;
    }

    /**
     * Assigns the ServiceUrls to the configSettings field.
     */
    public static void injectPreferences(ShoppingListFragment instance, ServiceUrls serviceUrls) {
        instance.configSettings = serviceUrls;
    }

    /**
     * Assigns the AnalyticsManager to the analytics field.
     */
    public static void injectRepository(ShoppingListFragment instance, AnalyticsManager analyticsManager) {
        instance.analytics = analyticsManager;
    }

    public static void injectSettings(ShoppingListFragment instance, InAppReviewManager inAppReviewManager) {
        instance.inAppReview = inAppReviewManager;
    }

    public static void injectSession(ShoppingListFragment instance, UserSettings userSettings) {
        instance.userSettings = userSettings;
    }

    public static void injectTracker(ShoppingListFragment instance, TutorialManager tutorialManager) {
        instance.tutorialManager = tutorialManager;
    }

    public static void injectLogger(ShoppingListFragment instance, TutorialSettings tutorialSettings) {
        instance.tutorialSettings = tutorialSettings;
    }
}
