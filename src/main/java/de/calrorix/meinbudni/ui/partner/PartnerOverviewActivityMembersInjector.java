/*
 * Static setter for Dagger's members injection; it writes an AnalyticsManager into
 * PartnerOverviewActivity's analytics field, with no checks.
 */
package de.calrorix.meinbudni.ui.partner;

import app.analytics.AnalyticsManager;

import dagger.MembersInjector;

public abstract class PartnerOverviewActivityMembersInjector implements MembersInjector<PartnerOverviewActivity> {
  public static void injectSettings(PartnerOverviewActivity instance, AnalyticsManager settings) {
    instance.analytics = settings;
  }
}
