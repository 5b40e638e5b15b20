/*
 * Static setters for StartActivity's injected fields. One assigns UserSettings; the other stores
 * its navigator argument, a NotificationPermissionHelper, into notificationPermissionHelper.
 */
package de.calrorix.meinbudni.ui.start;

import app.config.UserSettings;
import app.deeplink.NotificationPermissionHelper;

import dagger.MembersInjector;

public abstract class StartActivityInjector implements MembersInjector<StartActivity> {

  public static void injectUserSettings(StartActivity instance, UserSettings userSettings) {
        instance.userSettings = userSettings;
  }

  public static void injectNavigator(StartActivity instance, NotificationPermissionHelper navigator) {
        instance.notificationPermissionHelper = navigator;
  }
}
