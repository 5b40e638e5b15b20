/*
 * Builds TrackingPrefs from an Application and a UserSettings, fetched in that order from two
 * providers and passed to AppModule.provideTracker. The result combines the given UserSettings
 * with the app's private "tracking" preferences file. A new TrackingPrefs is made on every get().
 */
package de.calrorix.meinbudni;

import android.app.Application;

import app.config.TrackingPrefs;
import app.config.UserSettings;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackerFactory implements Provider {

   private final AppModule module;
   private final Provider applicationProvider;
   private final Provider userSettingsProvider;

   /**
    * The first provider must yield an Application and the second a UserSettings, matching the
    * casts in get().
    */
   public TrackerFactory(AppModule module, Provider provider, Provider provider2) {
      this.module = module;
      this.applicationProvider = provider;
      this.userSettingsProvider = provider2;
   }

   public static TrackerFactory create(AppModule module, Provider provider, Provider provider2) {
      return new TrackerFactory(module, provider, provider2);
   }

   public static TrackingPrefs proxyProvideTracker(AppModule instance, Application application, UserSettings userSettings) {
      return (TrackingPrefs) Preconditions.checkNotNull(instance.provideTracker(application, userSettings));
   }

   @Override
   public TrackingPrefs get() {
      return proxyProvideTracker(
            this.module,
            (Application) this.applicationProvider.get(),
            (UserSettings) this.userSettingsProvider.get()
      );
   }
}
