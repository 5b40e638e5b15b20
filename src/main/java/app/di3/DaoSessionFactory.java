/*
 * Dagger provider that builds a DaoSession by passing the Application and the DbMigrationSettings
 * to AppModule.provideDaoSession. Nothing is stored but the module and the two providers, and the
 * static helper throws a NullPointerException if the module returns null.
 */
package app.di3;

import android.app.Application;

import dagger.internal.Preconditions;
import app.store.DbMigrationSettings;
import de.calrorix.meinbudni.model.common.local.DaoSession;

import javax.inject.Provider;

public final class DaoSessionFactory implements Provider<DaoSession> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DbMigrationSettings> helperProvider;

  public DaoSessionFactory(AppModule module, Provider<Application> applicationProvider,
      Provider<DbMigrationSettings> helperProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public DaoSession get() {
    // Both dependencies are resolved at call time, not in the constructor, so each get() fetches
    // them again.
    return provideDaoSession(module, applicationProvider.get(), helperProvider.get());
  }

  public static DaoSessionFactory create(AppModule module,
      Provider<Application> applicationProvider,
      Provider<DbMigrationSettings> helperProvider) {
    return new DaoSessionFactory(module, applicationProvider, helperProvider);
  }

  public static DaoSession provideDaoSession(AppModule instance, Application application,
      DbMigrationSettings helper) {
    return Preconditions.checkNotNullFromProvides(instance.provideDaoSession(application, helper));
  }
}
