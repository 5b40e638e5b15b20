/*
 * Static setters that write an AnalyticsManager into analytics and a UserSettings into
 * userSettings on a ScoBranchScanActivity. The two calls are independent of each other.
 */
package de.calrorix.meinbudni.ui.selfcheckout.branchscan;

import app.analytics.AnalyticsManager;

import app.config.UserSettings;

import dagger.MembersInjector;

public abstract class ScoBranchScanActivityMembersInjector implements MembersInjector<ScoBranchScanActivity> {
  public static void injectPresenter(final ScoBranchScanActivity instance,
      final AnalyticsManager presenter) {
    instance.analytics = presenter;
  }

  public static void injectShopPreferences(final ScoBranchScanActivity instance,
      final UserSettings shopPreferences) {
    instance.userSettings = shopPreferences;
  }
}
