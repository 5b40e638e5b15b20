/*
 * Supplies the CouponDatabase by passing the Application to AppModule.provideSqlDelightDatabase
 * each time get() runs. ServiceFactory takes this same type to build the local coupon store.
 */
package app.di3;

import app.coupon.CouponDatabase;
import dagger.internal.Preconditions;

import android.app.Application;

import javax.inject.Provider;

public final class SettingsFactory implements Provider<CouponDatabase> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public SettingsFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CouponDatabase get() {
    return provideSettings(module, applicationProvider.get());
  }

  public static SettingsFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new SettingsFactory(module, applicationProvider);
  }

  public static CouponDatabase provideSettings(AppModule instance, Application application) {
    // A null database from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSqlDelightDatabase(application));
  }
}
