/*
 * Static helpers write injected dependencies into a ShopFinderFragment's fields: an
 * AnalyticsManager into analytics and a TutorialManager into tutorialTracker. The fragment
 * requests injection in onCreate, so these fields are null until then.
 */
package de.calrorix.meinbudni.ui.shop;

import app.analytics.AnalyticsManager;
import app.tutorial.TutorialManager;

import dagger.MembersInjector;

public abstract class ShopFinderFragment_MembersInjector implements MembersInjector<ShopFinderFragment> {
    public static void injectAnalytics(ShopFinderFragment shopFinderFragment, AnalyticsManager analyticsManager) {
        shopFinderFragment.analytics = analyticsManager;
    }

    public static void injectTutorialTracker(ShopFinderFragment shopFinderFragment, TutorialManager tutorialManager) {
        shopFinderFragment.tutorialTracker = tutorialManager;
    }
}
