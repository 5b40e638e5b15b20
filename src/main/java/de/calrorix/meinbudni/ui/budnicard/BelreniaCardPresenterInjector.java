/*
 * Stores the given analytics tracker in a ConfirmationFragment's fbAnalyticsTracking field,
 * replacing whatever the field held.
 */
package de.calrorix.meinbudni.ui.budnicard;

import app.analytics.FacebookAnalyticsTracker;

import dagger.MembersInjector;

public abstract class BelreniaCardPresenterInjector implements MembersInjector {

  public static void injectTracker(ConfirmationFragment instance, FacebookAnalyticsTracker analyticsManager) {
    instance.fbAnalyticsTracking = analyticsManager;
  }
}
