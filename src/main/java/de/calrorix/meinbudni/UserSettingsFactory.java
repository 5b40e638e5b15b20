/*
 * Provides UserSettings, the type that TrackerFactory, PushServiceFactory and AppControllerFactory
 * also consume. get() takes an Application from its provider and lets
 * AppModule.provideUserSettings choose a SessionState in debug mode or a "usersettings"
 * preferences store otherwise.
 */
package de.calrorix.meinbudni;

import android.app.Application;

import app.config.UserSettings;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserSettingsFactory implements Provider {

   private final AppModule module;
   private final Provider applicationProvider;

   public UserSettingsFactory(AppModule module, Provider provider) {
      this.module = module;
      this.applicationProvider = provider;
   }

   public static UserSettingsFactory create(AppModule module, Provider provider) {
      return new UserSettingsFactory(module, provider);
   }

   public static UserSettings proxyProvideUserSettings(AppModule instance, Application application) {
      // Each call builds a new settings object; a null result raises a NullPointerException.
      return (UserSettings) Preconditions.checkNotNull(instance.provideUserSettings(application));
   }

   @Override
   public UserSettings get() {
      return proxyProvideUserSettings(this.module, (Application) this.applicationProvider.get());
   }
}
