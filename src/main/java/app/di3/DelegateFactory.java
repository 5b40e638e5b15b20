/*
 * Supplies a SettingsResetter that AppModule.provideDelegates builds from four dependencies: user
 * settings, the push manager, the push user attributes and the coupon manager. Each get() resolves
 * all four providers and calls the module again. The static create and provideDelegate helpers let
 * callers build the factory, or the value itself, without an instance at hand.
 */
package app.di3;

import app.analytics.CleverPushAttributes;
import app.config.UserSettings;
import dagger.internal.Preconditions;
import de.calrorix.meinbudni.data.push.PushManager;
import de.calrorix.meinbudni.ui.coupon.CouponManager;
import de.calrorix.meinbudni.util.delegates.SettingsResetter;

import javax.inject.Provider;

public final class DelegateFactory implements Provider<SettingsResetter> {
  private final AppModule module;

  /**
   * apiProvider yields the UserSettings and userProvider the push attributes object. get() passes
   * them in the order provideDelegate declares.
   */
  private final Provider<UserSettings> apiProvider;

  private final Provider<PushManager> pushProvider;

  private final Provider<CleverPushAttributes> userProvider;

  private final Provider<CouponManager> couponProvider;

  public DelegateFactory(AppModule module, Provider<UserSettings> apiProvider,
      Provider<PushManager> pushProvider, Provider<CleverPushAttributes> userProvider,
      Provider<CouponManager> couponProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.pushProvider = pushProvider;
    this.userProvider = userProvider;
    this.couponProvider = couponProvider;
  }

  @Override
  public SettingsResetter get() {
    return provideDelegate(module, apiProvider.get(), pushProvider.get(), userProvider.get(), couponProvider.get());
  }

  public static DelegateFactory create(AppModule module, Provider<UserSettings> apiProvider,
      Provider<PushManager> pushProvider, Provider<CleverPushAttributes> userProvider,
      Provider<CouponManager> couponProvider) {
    return new DelegateFactory(module, apiProvider, pushProvider, userProvider, couponProvider);
  }

  public static SettingsResetter provideDelegate(AppModule instance, UserSettings userSettings,
      PushManager pushManager, CleverPushAttributes userAttributes, CouponManager couponControl) {
    // A null from the module becomes a NullPointerException, so callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideDelegates(userSettings, pushManager, userAttributes, couponControl));
  }
}
