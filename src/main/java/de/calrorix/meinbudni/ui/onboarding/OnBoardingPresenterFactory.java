/*
 * Builds LoginInteractor instances from seven dependencies. The constructor, or the static create,
 * stores one Provider per dependency. Each get call pulls a value from every Provider and passes
 * them to newInstance, which calls the LoginInteractor constructor directly. Nothing is cached
 * here, so whether two get calls share dependencies depends only on how each Provider is scoped.
 */
package de.calrorix.meinbudni.ui.onboarding;

import app.analytics.FacebookAnalyticsTracker;

import app.config.ServiceUrls;
import app.config.UserSettings;

import de.calrorix.meinbudni.data.push.PushManager;
import de.calrorix.meinbudni.data.remote.CustomerRepository;
import de.calrorix.meinbudni.data.remote.BelreniaRepository;
import de.calrorix.meinbudni.util.delegates.SettingsResetter;

import javax.inject.Provider;

public final class OnBoardingPresenterFactory implements Provider<LoginInteractor> {
  /**
   * Providers are kept instead of resolved values, so each dependency is resolved on every get
   * call, not when the factory is created.
   */
  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<UserSettings> userSettingsProvider;

  private final Provider<ServiceUrls> serviceUrlsProvider;

  private final Provider<BelreniaRepository> shoppingListProductRepositoryProvider;

  private final Provider<FacebookAnalyticsTracker> facebookAnalyticsTrackerProvider;

  private final Provider<PushManager> pushManagerProvider;

  private final Provider<SettingsResetter> settingsResetterProvider;

  public OnBoardingPresenterFactory(Provider<CustomerRepository> customerRepositoryProvider,
      Provider<UserSettings> userSettingsProvider, Provider<ServiceUrls> serviceUrlsProvider,
      Provider<BelreniaRepository> shoppingListProductRepositoryProvider,
      Provider<FacebookAnalyticsTracker> facebookAnalyticsTrackerProvider,
      Provider<PushManager> pushManagerProvider,
      Provider<SettingsResetter> settingsResetterProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.serviceUrlsProvider = serviceUrlsProvider;
    this.shoppingListProductRepositoryProvider = shoppingListProductRepositoryProvider;
    this.facebookAnalyticsTrackerProvider = facebookAnalyticsTrackerProvider;
    this.pushManagerProvider = pushManagerProvider;
    this.settingsResetterProvider = settingsResetterProvider;
  }

  /**
   * The seven Provider.get calls follow the parameter order of newInstance. All seven types
   * differ, so arguments in the wrong order would fail to compile rather than silently swap
   * dependencies.
   */
  @Override
  public LoginInteractor get() {
    return newInstance(customerRepositoryProvider.get(), userSettingsProvider.get(), serviceUrlsProvider.get(), shoppingListProductRepositoryProvider.get(), facebookAnalyticsTrackerProvider.get(), pushManagerProvider.get(), settingsResetterProvider.get());
  }

  /**
   * Static equivalent of the constructor, for code that builds the factory without calling new.
   */
  public static OnBoardingPresenterFactory create(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<UserSettings> userSettingsProvider, Provider<ServiceUrls> serviceUrlsProvider,
      Provider<BelreniaRepository> shoppingListProductRepositoryProvider,
      Provider<FacebookAnalyticsTracker> facebookAnalyticsTrackerProvider,
      Provider<PushManager> pushManagerProvider,
      Provider<SettingsResetter> settingsResetterProvider) {
    return new OnBoardingPresenterFactory(customerRepositoryProvider, userSettingsProvider, serviceUrlsProvider, shoppingListProductRepositoryProvider, facebookAnalyticsTrackerProvider, pushManagerProvider, settingsResetterProvider);
  }

  /**
   * Builds a LoginInteractor from values that are already resolved, so callers holding the
   * dependencies can skip the Provider layer. No null checks are done.
   */
  public static LoginInteractor newInstance(CustomerRepository customerRepository,
      UserSettings userSettings, ServiceUrls serviceUrls,
      BelreniaRepository shoppingListProductRepository,
      FacebookAnalyticsTracker facebookAnalyticsTracker, PushManager pushManager,
      SettingsResetter settingsResetter) {
    return new LoginInteractor(customerRepository, userSettings, serviceUrls, shoppingListProductRepository, facebookAnalyticsTracker, pushManager, settingsResetter);
  }
}
