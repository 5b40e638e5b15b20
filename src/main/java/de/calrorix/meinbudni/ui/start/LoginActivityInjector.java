/*
 * Static setters matching LoginActivity's three @Inject fields. Each writes its argument straight
 * into the field, so those fields must stay non-private for these assignments to compile.
 */
package de.calrorix.meinbudni.ui.start;

import app.config.UserSettings;

import dagger.MembersInjector;

import de.calrorix.meinbudni.data.push.PushManager;
import de.calrorix.meinbudni.util.delegates.SettingsResetter;

public abstract class LoginActivityInjector implements MembersInjector<LoginActivity> {

  public static void injectSession(LoginActivity instance, UserSettings session) {
        instance.session = session;
  }

  public static void injectPushManager(LoginActivity instance, PushManager pushManager) {
        instance.pushManager = pushManager;
  }

  public static void injectLogoutDelegate(
      LoginActivity instance, SettingsResetter logoutSettingsResetter) {
        instance.logoutDelegate = logoutSettingsResetter;
  }
}
