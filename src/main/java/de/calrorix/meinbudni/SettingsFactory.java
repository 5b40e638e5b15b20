/*
 * Supplies the DbMigrationSettings store. get() takes an Application from the stored provider and
 * passes it to AppModule.provideSettings, which picks an in-memory store in debug mode and a
 * "db_settings" SharedPreferences store otherwise.
 */
package de.calrorix.meinbudni;

import android.app.Application;

import dagger.internal.Preconditions;

import app.store.DbMigrationSettings;

import javax.inject.Provider;

public final class SettingsFactory implements Provider {

   private final AppModule module;
   private final Provider applicationProvider;

   public SettingsFactory(AppModule module, Provider provider) {
      this.module = module;
      this.applicationProvider = provider;
   }

   public static SettingsFactory create(AppModule module, Provider provider) {
      return new SettingsFactory(module, provider);
   }

   public static DbMigrationSettings proxyProvideSettings(AppModule instance, Application application) {
      // Builds a new store object per call; the debug choice is fixed by the module passed in.
      return (DbMigrationSettings) Preconditions.checkNotNull(instance.provideSettings(application));
   }

   @Override
   public DbMigrationSettings get() {
      return proxyProvideSettings(this.module, (Application) this.applicationProvider.get());
   }
}
