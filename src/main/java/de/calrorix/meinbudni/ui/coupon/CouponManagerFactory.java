/*
 * create wraps a provider of the local coupon store. Every get asks that provider for the store
 * and passes it to newInstance, which always builds a new CouponManager, so this factory reuses no
 * instance.
 */
package de.calrorix.meinbudni.ui.coupon;

import coupon.store.AcardoLocalRepository;

import javax.inject.Provider;

/**
 * Builds a CouponManager over the local coupon store, resolved again on every get().
 */
public final class CouponManagerFactory implements Provider<CouponManager> {
  private final Provider<AcardoLocalRepository> acardoLocalRepositoryProvider;

  public CouponManagerFactory(Provider<AcardoLocalRepository> acardoLocalRepositoryProvider) {
    this.acardoLocalRepositoryProvider = acardoLocalRepositoryProvider;
  }

  @Override
  public CouponManager get() {
    return newInstance(acardoLocalRepositoryProvider.get());
  }

  public static CouponManagerFactory create(Provider<AcardoLocalRepository> acardoLocalRepositoryProvider) {
    return new CouponManagerFactory(acardoLocalRepositoryProvider);
  }

  /**
   * Callable without a factory when the store is already at hand.
   */
  public static CouponManager newInstance(AcardoLocalRepository acardoLocalRepository) {
    return new CouponManager(acardoLocalRepository);
  }
}
