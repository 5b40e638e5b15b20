/*
 * Writes the given UserSettings into a TorteNiaRegistrationSuccessActivity's userSettings field.
 */
package de.calrorix.meinbudni.ui.tortenia.registration;

import app.config.UserSettings;

import dagger.MembersInjector;

public abstract class RegistrationSuccessActivityInjector implements MembersInjector {

  public static void injectPreferences(TorteNiaRegistrationSuccessActivity instance, UserSettings userSettings) {
    instance.userSettings = userSettings;
  }
}
