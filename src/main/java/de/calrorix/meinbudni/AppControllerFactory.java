/*
 * Supplies an AppController by pulling six dependencies from their providers and handing them to
 * AppModule.provideAppController. The static create method and the constructor do the same thing.
 * proxyProvideAppController lets a caller that already holds the six values skip the providers.
 * Every get() queries all six providers again and yields a new AppController, since the module
 * method constructs one on each call.
 */
package de.calrorix.meinbudni;

import app.analytics.AppController;
import app.analytics.AnalyticsManager;
import app.analytics.CleverPushAttributes;
import app.analytics.DefaultConfig;
import app.analytics.FacebookAnalyticsTracker;
import app.config.UserSettings;

import android.app.Application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppControllerFactory implements Provider {

   private final AppModule module;
   private final Provider applicationProvider;
   private final Provider facebookAnalyticsTrackerProvider;
   private final Provider analyticsManagerProvider;
   private final Provider defaultConfigProvider;
   private final Provider cleverPushAttributesProvider;
   private final Provider userSettingsProvider;

   /**
    * Providers are stored by position and must yield, in order, an Application,
    * FacebookAnalyticsTracker, AnalyticsManager, DefaultConfig, CleverPushAttributes and
    * UserSettings. get() casts them in that order, so a mismatch shows up only as a
    * ClassCastException when get() runs.
    */
   public AppControllerFactory(
         AppModule module,
         Provider provider,
         Provider provider2,
         Provider provider3,
         Provider provider4,
         Provider provider5,
         Provider provider6
   ) {
      this.module = module;
      this.applicationProvider = provider;
      this.facebookAnalyticsTrackerProvider = provider2;
      this.analyticsManagerProvider = provider3;
      this.defaultConfigProvider = provider4;
      this.cleverPushAttributesProvider = provider5;
      this.userSettingsProvider = provider6;
   }

   public static AppControllerFactory create(
         AppModule module,
         Provider provider,
         Provider provider2,
         Provider provider3,
         Provider provider4,
         Provider provider5,
         Provider provider6
   ) {
      return new AppControllerFactory(module, provider, provider2, provider3, provider4, provider5, provider6);
   }

   public static AppController proxyProvideAppController(
         AppModule instance,
         Application application,
         FacebookAnalyticsTracker facebookAnalyticsTracker,
         AnalyticsManager analyticsManager,
         DefaultConfig defaultConfig,
         CleverPushAttributes cleverPushAttributes,
         UserSettings userSettings
   ) {
      // The null check turns a null from the module into an immediate NullPointerException here,
      // instead of a later failure inside whatever received the controller.
      return (AppController) Preconditions.checkNotNull(
            instance.provideAppController(
                  application,
                  facebookAnalyticsTracker,
                  analyticsManager,
                  defaultConfig,
                  cleverPushAttributes,
                  userSettings
            )
      );
   }

   @Override
   public AppController get() {
      // Arguments are evaluated left to right, so the Application provider runs first; if any
      // provider throws, the controller is never built.
      return proxyProvideAppController(
            this.module,
            (Application) this.applicationProvider.get(),
            (FacebookAnalyticsTracker) this.facebookAnalyticsTrackerProvider.get(),
            (AnalyticsManager) this.analyticsManagerProvider.get(),
            (DefaultConfig) this.defaultConfigProvider.get(),
            (CleverPushAttributes) this.cleverPushAttributesProvider.get(),
            (UserSettings) this.userSettingsProvider.get()
      );
   }
}
