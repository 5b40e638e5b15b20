/*
 * Holds static setters that put a service's dependencies into its fields, one field per method.
 * They implement the contract of Dagger's MembersInjector for the service. The methods are
 * independent of one another and can be called in any order.
 */
package de.calrorix.meinbudni.data.push;

import app.analytics.CleverPushAttributes;

import app.config.UserSettings;

import dagger.MembersInjector;

import de.calrorix.meinbudni.data.remote.BelreniaRepository;

public abstract class BelreniaFirebaseMessagingService_MembersInjector implements MembersInjector<BelreniaFirebaseMessagingService> {

  /**
   * Each setter only assigns the given reference, null included. Here the settings object is
   * stored in userSettings.
   */
  public static void injectSettings(BelreniaFirebaseMessagingService instance, UserSettings settings) {
    instance.userSettings = settings;
  }

  public static void injectPushHandler(BelreniaFirebaseMessagingService instance,
      PushManager pushHandler) {
    instance.pushManager = pushHandler;
  }

  public static void injectRemoteRepository(BelreniaFirebaseMessagingService instance,
      BelreniaRepository remoteRepository) {
    instance.belreniaRepository = remoteRepository;
  }

  /**
   * The value passed as appState ends up in the field cleverPushTracking.
   */
  public static void injectAppState(BelreniaFirebaseMessagingService instance, CleverPushAttributes appState) {
    instance.cleverPushTracking = appState;
  }
}
