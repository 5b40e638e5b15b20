/*
 * Supplies CustomerRepository instances to the dependency graph through one provider for each of
 * the repository's five dependencies. get() asks every provider again and builds a new repository
 * each time, so any reuse comes from the providers, not from here. create builds the factory, and
 * newInstance calls the constructor directly with values already at hand.
 */
package de.calrorix.meinbudni.data.remote;

import app.config.ServiceUrls;
import app.config.UserSettings;

import com.google.gson.Gson;

import de.calrorix.meinbudni.data.remote.rest.MeinBelreniaApi;

import javax.inject.Provider;

import org.threeten.bp.Clock;

/**
 * Builds a CustomerRepository from its five providers, each resolved again on every get().
 */
public final class CustomerRepositoryFactory implements Provider<CustomerRepository> {
  private final Provider<MeinBelreniaApi> restApiProvider;

  private final Provider<ServiceUrls> configSettingsProvider;

  private final Provider<UserSettings> userSettingsProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Clock> clockProvider;

  public CustomerRepositoryFactory(Provider<MeinBelreniaApi> restApiProvider,
      Provider<ServiceUrls> configSettingsProvider, Provider<UserSettings> userSettingsProvider,
      Provider<Gson> gsonProvider, Provider<Clock> clockProvider) {
    this.restApiProvider = restApiProvider;
    this.configSettingsProvider = configSettingsProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.gsonProvider = gsonProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public CustomerRepository get() {
    // The argument order must match the CustomerRepository constructor: API, service URLs, user
    // settings, Gson, clock.
    return newInstance(restApiProvider.get(), configSettingsProvider.get(), userSettingsProvider.get(),
        gsonProvider.get(), clockProvider.get());
  }

  /**
   * Static entry point equal to the constructor, for code that builds factories without new.
   */
  public static CustomerRepositoryFactory create(Provider<MeinBelreniaApi> restApiProvider,
      Provider<ServiceUrls> configSettingsProvider, Provider<UserSettings> userSettingsProvider,
      Provider<Gson> gsonProvider, Provider<Clock> clockProvider) {
    return new CustomerRepositoryFactory(restApiProvider, configSettingsProvider, userSettingsProvider,
        gsonProvider, clockProvider);
  }

  /**
   * Skips the providers, so a repository can be built with fixed values.
   */
  public static CustomerRepository newInstance(MeinBelreniaApi restApi, ServiceUrls configSettings,
      UserSettings userSettings, Gson gson, Clock clock) {
    return new CustomerRepository(restApi, configSettings, userSettings, gson, clock);
  }
}
