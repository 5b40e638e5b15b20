/*
 * Writes an AnalyticsManager into the analytics field of a ManualCodeEntryFragment through one
 * static setter.
 */
package de.calrorix.meinbudni.ui.selfcheckout.scanner;

import app.analytics.AnalyticsManager;

import dagger.MembersInjector;

public abstract class ScoScannerFragmentMembersInjector implements MembersInjector<ManualCodeEntryFragment> {
  public static void injectPresenter(final ManualCodeEntryFragment instance,
      final AnalyticsManager presenter) {
    instance.analytics = presenter;
  }
}
