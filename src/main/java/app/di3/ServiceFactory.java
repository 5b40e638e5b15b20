/*
 * Supplies the local coupon store: on each get() it takes a CouponDatabase from its provider and
 * passes it to AppModule.provideLocalStore. A null result from the module ends in a
 * NullPointerException.
 */
package app.di3;

import app.coupon.CouponDatabase;
import dagger.internal.Preconditions;
import coupon.store.AcardoLocalRepository;

import javax.inject.Provider;

public final class ServiceFactory implements Provider<AcardoLocalRepository> {
  private final AppModule module;

  /**
   * The only dependency, resolved again on every get().
   */
  private final Provider<CouponDatabase> provider;

  public ServiceFactory(AppModule module, Provider<CouponDatabase> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public AcardoLocalRepository get() {
    return provideService(module, provider.get());
  }

  public static ServiceFactory create(AppModule module,
      Provider<CouponDatabase> provider) {
    return new ServiceFactory(module, provider);
  }

  public static AcardoLocalRepository provideService(AppModule instance,
      CouponDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalStore(database));
  }
}
