/*
 * Builds OnBoardingViewModel instances from five dependencies. The constructor, or the static
 * create, stores one Provider each. Every get call resolves all five Providers afresh and hands
 * the values to newInstance, which calls the OnBoardingViewModel constructor. No view model is
 * cached, so each get yields a new object, while sharing of its dependencies depends on each
 * Provider's scoping.
 */
package de.calrorix.meinbudni.ui.onboarding;

import app.analytics.FacebookAnalyticsTracker;

import app.config.ServiceUrls;
import app.config.UserSettings;

import de.calrorix.meinbudni.data.remote.DeutschlandCardRepository;
import de.calrorix.meinbudni.util.delegates.SettingsResetter;

import javax.inject.Provider;

public final class OnBoardingViewModelFactory implements Provider<OnBoardingViewModel> {
  private final Provider<DeutschlandCardRepository> deutschlandCardRepositoryProvider;

  private final Provider<UserSettings> userSettingsProvider;

  private final Provider<FacebookAnalyticsTracker> facebookAnalyticsTrackerProvider;

  private final Provider<SettingsResetter> settingsResetterProvider;

  private final Provider<ServiceUrls> serviceUrlsProvider;

  public OnBoardingViewModelFactory(
      Provider<DeutschlandCardRepository> deutschlandCardRepositoryProvider,
      Provider<UserSettings> userSettingsProvider,
      Provider<FacebookAnalyticsTracker> facebookAnalyticsTrackerProvider,
      Provider<SettingsResetter> settingsResetterProvider,
      Provider<ServiceUrls> serviceUrlsProvider) {
    this.deutschlandCardRepositoryProvider = deutschlandCardRepositoryProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.facebookAnalyticsTrackerProvider = facebookAnalyticsTrackerProvider;
    this.settingsResetterProvider = settingsResetterProvider;
    this.serviceUrlsProvider = serviceUrlsProvider;
  }

  /**
   * The Provider.get calls follow newInstance's parameter order: card repository, user settings,
   * analytics tracker, settings resetter, service urls. All five types differ, so a reordering
   * would fail to compile rather than miswire.
   */
  @Override
  public OnBoardingViewModel get() {
    return newInstance(deutschlandCardRepositoryProvider.get(), userSettingsProvider.get(), facebookAnalyticsTrackerProvider.get(), settingsResetterProvider.get(), serviceUrlsProvider.get());
  }

  /**
   * Static equivalent of the constructor, for code that builds the factory without calling new.
   */
  public static OnBoardingViewModelFactory create(
      Provider<DeutschlandCardRepository> deutschlandCardRepositoryProvider,
      Provider<UserSettings> userSettingsProvider,
      Provider<FacebookAnalyticsTracker> facebookAnalyticsTrackerProvider,
      Provider<SettingsResetter> settingsResetterProvider,
      Provider<ServiceUrls> serviceUrlsProvider) {
    return new OnBoardingViewModelFactory(deutschlandCardRepositoryProvider, userSettingsProvider, facebookAnalyticsTrackerProvider, settingsResetterProvider, serviceUrlsProvider);
  }

  /**
   * Builds the view model from values that are already resolved, skipping the Provider layer; no
   * null checks are done.
   */
  public static OnBoardingViewModel newInstance(
      DeutschlandCardRepository deutschlandCardRepository, UserSettings userSettings,
      FacebookAnalyticsTracker facebookAnalyticsTracker, SettingsResetter settingsResetter,
      ServiceUrls serviceUrls) {
    return new OnBoardingViewModel(deutschlandCardRepository, userSettings, facebookAnalyticsTracker, settingsResetter, serviceUrls);
  }
}
