/*
 * Writes an AnalyticsManager into the analytics field of a ManualCardInputFragment through a
 * single static setter.
 */
package de.calrorix.meinbudni.ui.scanner;

import app.analytics.AnalyticsManager;

import dagger.MembersInjector;

public abstract class ScanActivityMembersInjector implements MembersInjector<ManualCardInputFragment> {
  public static void injectPresenter(final ManualCardInputFragment instance,
      final AnalyticsManager presenter) {
    instance.analytics = presenter;
  }
}
