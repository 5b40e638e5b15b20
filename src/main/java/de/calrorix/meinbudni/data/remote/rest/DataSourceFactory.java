/*
 * Wires the BelreniaRepository binding by combining a RestApi, the ServiceUrls, the UserSettings
 * and a CleverPushAttributes instance in NetworkModule.provideDataRepository. The instance method
 * get() gathers the inputs and delegates to the static provideDataSource. Component code may also
 * call provideDataSource directly when it already holds the arguments.
 */
package de.calrorix.meinbudni.data.remote.rest;

import dagger.internal.Preconditions;

import de.calrorix.meinbudni.data.remote.BelreniaRepository;

import app.analytics.CleverPushAttributes;
import app.config.ServiceUrls;
import app.config.UserSettings;

import javax.inject.Provider;

/**
 * Builds BelreniaRepository from RestApi, URLs, settings and the CleverPush attributes.
 * All four are resolved on each get().
 */
public final class DataSourceFactory implements Provider<BelreniaRepository> {
  private final NetworkModule module;

  /**
   * Named for a customer service but typed to RestApi; CustomerServiceFactory is one Provider that
   * yields this type.
   */
  private final Provider<RestApi> customerServiceProvider;

  private final Provider<ServiceUrls> storeProvider;

  private final Provider<UserSettings> settingsProvider;

  /**
   * Supplies the CleverPush attributes passed as the last argument to provideDataRepository.
   */
  private final Provider<CleverPushAttributes> syncProvider;

  public DataSourceFactory(NetworkModule module, Provider<RestApi> customerServiceProvider,
      Provider<ServiceUrls> storeProvider, Provider<UserSettings> settingsProvider,
      Provider<CleverPushAttributes> syncProvider) {
    this.module = module;
    this.customerServiceProvider = customerServiceProvider;
    this.storeProvider = storeProvider;
    this.settingsProvider = settingsProvider;
    this.syncProvider = syncProvider;
  }

  @Override
  public BelreniaRepository get() {
    // Provider calls run left to right, so an exception from an earlier provider stops the later
    // ones from being consulted.
    return provideDataSource(module, customerServiceProvider.get(), storeProvider.get(), settingsProvider.get(), syncProvider.get());
  }

  public static DataSourceFactory create(NetworkModule module,
      Provider<RestApi> customerServiceProvider, Provider<ServiceUrls> storeProvider,
      Provider<UserSettings> settingsProvider, Provider<CleverPushAttributes> syncProvider) {
    return new DataSourceFactory(module, customerServiceProvider, storeProvider, settingsProvider, syncProvider);
  }

  public static BelreniaRepository provideDataSource(NetworkModule instance,
      RestApi customerService, ServiceUrls store, UserSettings settings,
      CleverPushAttributes sync) {
    return Preconditions.checkNotNullFromProvides(instance.provideDataRepository(customerService, store, settings, sync));
  }
}
