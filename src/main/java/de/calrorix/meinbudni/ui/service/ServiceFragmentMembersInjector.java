/*
 * Writes an AnalyticsManager into the analytics field of an ImprintContactFragment through one
 * static setter.
 */
package de.calrorix.meinbudni.ui.service;

import app.analytics.AnalyticsManager;

import dagger.MembersInjector;

public abstract class ServiceFragmentMembersInjector implements MembersInjector<ImprintContactFragment> {
  public static void injectPresenter(final ImprintContactFragment instance,
      final AnalyticsManager presenter) {
    instance.analytics = presenter;
  }
}
