/*
 * Fills a ScoSurveyDialogFragment with its ServiceUrls, stored in configSettings, and its
 * UserSettings, stored in userSettings. The two static setters are independent of each other.
 */
package de.calrorix.meinbudni.ui.selfcheckout.checkout.surveydialog;

import app.config.ServiceUrls;

import app.config.UserSettings;

import dagger.MembersInjector;

public abstract class SurveyDialogFragmentMembersInjector implements MembersInjector<ScoSurveyDialogFragment> {
  public static void injectAnalytics(final ScoSurveyDialogFragment instance,
      final ServiceUrls analytics) {
    instance.configSettings = analytics;
  }

  public static void injectShopPreferences(final ScoSurveyDialogFragment instance,
      final UserSettings shopPreferences) {
    instance.userSettings = shopPreferences;
  }
}
