/*
 * Builds AnalyticsManager objects for the injection graph from four providers: context, user
 * settings, customer repository and tracking prefs. create and the constructor are equivalent. get
 * resolves all four providers and passes them to createInstance, which callers can also use
 * directly with values they already hold.
 */
package app.analytics;

import android.content.Context;

import app.config.TrackingPrefs;
import app.config.UserSettings;
import de.calrorix.meinbudni.data.remote.CustomerRepository;

import javax.inject.Provider;

/**
 * Provider that builds a new AnalyticsManager on every get and keeps no instance itself.
 */
public final class AnalyticsManagerFactory implements Provider<AnalyticsManager> {
  /**
   * Providers are stored unresolved, so no dependency is built until get runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<UserSettings> repositoryProvider;

  private final Provider<CustomerRepository> remoteProvider;

  private final Provider<TrackingPrefs> trackerProvider;

  public AnalyticsManagerFactory(Provider<Context> contextProvider,
      Provider<UserSettings> repositoryProvider, Provider<CustomerRepository> remoteProvider,
      Provider<TrackingPrefs> trackerProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.remoteProvider = remoteProvider;
    this.trackerProvider = trackerProvider;
  }

  /**
   * Resolution runs context, then settings, then repository, then prefs. A provider that throws
   * stops the build, and the providers after it are not asked.
   */
  @Override
  public AnalyticsManager get() {
    // Each dependency is pulled from its provider at call time, on every call.
    return createInstance(contextProvider.get(), repositoryProvider.get(), remoteProvider.get(), trackerProvider.get());
  }

  public static AnalyticsManagerFactory create(Provider<Context> contextProvider,
      Provider<UserSettings> repositoryProvider, Provider<CustomerRepository> remoteProvider,
      Provider<TrackingPrefs> trackerProvider) {
    return new AnalyticsManagerFactory(contextProvider, repositoryProvider, remoteProvider, trackerProvider);
  }

  /**
   * Static path for building a AnalyticsManager from already resolved dependencies, without a factory.
   */
  public static AnalyticsManager createInstance(Context context, UserSettings repository,
      CustomerRepository remote, TrackingPrefs tracker) {
    return new AnalyticsManager(context, repository, remote, tracker);
  }
}
