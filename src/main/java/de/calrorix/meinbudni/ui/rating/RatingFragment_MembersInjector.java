/*
 * Static setters that give a BranchFeedbackFragment its ServiceUrls, stored in configSettings, and
 * its UserSettings, stored in remoteSettings, one field per method.
 */
package de.calrorix.meinbudni.ui.rating;

import app.config.ServiceUrls;
import app.config.UserSettings;

import dagger.MembersInjector;

public abstract class RatingFragment_MembersInjector implements MembersInjector {

  public static void injectUserService(BranchFeedbackFragment instance, ServiceUrls configSettings) {
    instance.configSettings = configSettings;
  }

  public static void injectPreferences(BranchFeedbackFragment instance, UserSettings remoteSettings) {
    instance.remoteSettings = remoteSettings;
  }

}
