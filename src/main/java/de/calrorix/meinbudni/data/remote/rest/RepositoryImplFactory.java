/*
 * Builds the DeutschlandCardRepository from two API clients plus the ServiceUrls and UserSettings,
 * through NetworkModule.provideSyncRepository. CatalogServiceFactory implements the provider type
 * for the DeutschlandCardApi, and CustomerServiceFactory implements the one for the RestApi. Each
 * of those factories builds its client from a Retrofit.
 */
package de.calrorix.meinbudni.data.remote.rest;

import dagger.internal.Preconditions;

import de.calrorix.meinbudni.data.remote.DeutschlandCardRepository;

import app.config.ServiceUrls;
import app.config.UserSettings;

import javax.inject.Provider;

public final class RepositoryImplFactory implements Provider<DeutschlandCardRepository> {
  private final NetworkModule module;

  /**
   * Holds the DeutschlandCardApi provider; the name refers to a catalog service, but the type is
   * what counts.
   */
  private final Provider<DeutschlandCardApi> catalogServiceProvider;

  /**
   * This is the same RestApi type that DataSourceFactory also depends on.
   */
  private final Provider<RestApi> customerServiceProvider;

  private final Provider<ServiceUrls> storeProvider;

  private final Provider<UserSettings> settingsProvider;

  public RepositoryImplFactory(NetworkModule module,
      Provider<DeutschlandCardApi> catalogServiceProvider,
      Provider<RestApi> customerServiceProvider, Provider<ServiceUrls> storeProvider,
      Provider<UserSettings> settingsProvider) {
    this.module = module;
    this.catalogServiceProvider = catalogServiceProvider;
    this.customerServiceProvider = customerServiceProvider;
    this.storeProvider = storeProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public DeutschlandCardRepository get() {
    // Four providers are queried per call, in argument order, so the module is asked for a new
    // repository every time.
    return provideRepositoryImpl(module, catalogServiceProvider.get(), customerServiceProvider.get(), storeProvider.get(), settingsProvider.get());
  }

  public static RepositoryImplFactory create(NetworkModule module,
      Provider<DeutschlandCardApi> catalogServiceProvider,
      Provider<RestApi> customerServiceProvider, Provider<ServiceUrls> storeProvider,
      Provider<UserSettings> settingsProvider) {
    return new RepositoryImplFactory(module, catalogServiceProvider, customerServiceProvider, storeProvider, settingsProvider);
  }

  /**
   * The names differ here too: provideRepositoryImpl calls provideSyncRepository. A null result
   * throws NullPointerException.
   */
  public static DeutschlandCardRepository provideRepositoryImpl(NetworkModule instance,
      DeutschlandCardApi catalogService, RestApi customerService, ServiceUrls store,
      UserSettings settings) {
    return Preconditions.checkNotNullFromProvides(instance.provideSyncRepository(catalogService, customerService, store, settings));
  }
}
