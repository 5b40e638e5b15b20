/*
 * Static helpers that write an analytics tracker and user settings straight into a
 * FullscreenBarcodeFragment's fields; each call overwrites the field's previous value.
 */
package de.calrorix.meinbudni.ui.barcode;

import app.analytics.FacebookAnalyticsTracker;

import app.config.UserSettings;

import dagger.MembersInjector;

public abstract class BarcodeActivityInjector implements MembersInjector {

  public static void injectTracker(FullscreenBarcodeFragment instance, FacebookAnalyticsTracker tracker) {
    instance.fbAnalyticsTracking = tracker;
  }

  public static void injectPreferences(FullscreenBarcodeFragment instance, UserSettings userSettings) {
    instance.userSettings = userSettings;
  }
}
