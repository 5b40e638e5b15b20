/*
 * Assembles an AcardoStoreDataSource from an AcardoCouponApi, the ServiceUrls and the
 * UserSettings, each taken from its own injected provider, through
 * NetworkModule.provideRemoteRepository. The static create and provide methods let component code
 * either hold this factory or call the module path directly with arguments it already has.
 */
package de.calrorix.meinbudni.data.remote.rest;

import dagger.internal.Preconditions;

import de.calrorix.meinbudni.data.remote.AcardoStoreDataSource;

import app.config.ServiceUrls;
import app.config.UserSettings;

import javax.inject.Provider;

public final class ApiManagerFactory implements Provider<AcardoStoreDataSource> {
  private final NetworkModule module;

  private final Provider<AcardoCouponApi> apiServiceProvider;

  private final Provider<ServiceUrls> customerServiceProvider;

  private final Provider<UserSettings> contactProvider;

  public ApiManagerFactory(NetworkModule module, Provider<AcardoCouponApi> apiServiceProvider,
      Provider<ServiceUrls> customerServiceProvider, Provider<UserSettings> contactProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.customerServiceProvider = customerServiceProvider;
    this.contactProvider = contactProvider;
  }

  @Override
  public AcardoStoreDataSource get() {
    return provideApiManager(module, apiServiceProvider.get(), customerServiceProvider.get(), contactProvider.get());
  }

  public static ApiManagerFactory create(NetworkModule module,
      Provider<AcardoCouponApi> apiServiceProvider,
      Provider<ServiceUrls> customerServiceProvider, Provider<UserSettings> contactProvider) {
    return new ApiManagerFactory(module, apiServiceProvider, customerServiceProvider, contactProvider);
  }

  /**
   * Passes the arguments through unchanged and turns a null result from the module into a
   * NullPointerException.
   */
  public static AcardoStoreDataSource provideApiManager(NetworkModule instance,
      AcardoCouponApi apiService, ServiceUrls customerService, UserSettings contact) {
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteRepository(apiService, customerService, contact));
  }
}
