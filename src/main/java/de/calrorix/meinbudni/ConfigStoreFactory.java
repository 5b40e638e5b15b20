/*
 * Produces a FacebookAnalyticsTracker by taking an Application from the stored provider and
 * passing it to AppModule.provideConfigStore. That method builds a new tracker on each get().
 */
package de.calrorix.meinbudni;

import android.app.Application;

import app.analytics.FacebookAnalyticsTracker;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigStoreFactory implements Provider {

   private final AppModule module;
   /**
    * Must yield an Application, because get() casts its result to that type.
    */
   private final Provider applicationProvider;

   public ConfigStoreFactory(AppModule module, Provider provider) {
      this.module = module;
      this.applicationProvider = provider;
   }

   public static ConfigStoreFactory create(AppModule module, Provider provider) {
      return new ConfigStoreFactory(module, provider);
   }

   public static FacebookAnalyticsTracker proxyProvideConfigStore(AppModule instance, Application application) {
      // A null tracker from the module becomes a NullPointerException here.
      return (FacebookAnalyticsTracker) Preconditions.checkNotNull(instance.provideConfigStore(application));
   }

   @Override
   public FacebookAnalyticsTracker get() {
      return proxyProvideConfigStore(this.module, (Application) this.applicationProvider.get());
   }
}
