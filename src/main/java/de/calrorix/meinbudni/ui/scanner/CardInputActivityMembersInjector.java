/*
 * Hands a CardInputActivity its AnalyticsManager by writing it straight into the activity's
 * analytics field.
 */
package de.calrorix.meinbudni.ui.scanner;

import app.analytics.AnalyticsManager;

import dagger.MembersInjector;

public abstract class CardInputActivityMembersInjector implements MembersInjector<CardInputActivity> {
  public static void injectPresenter(final CardInputActivity instance,
      final AnalyticsManager presenter) {
    instance.analytics = presenter;
  }
}
