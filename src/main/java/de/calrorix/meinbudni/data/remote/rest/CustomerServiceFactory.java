/*
 * Supplies the RestApi binding: each get() pulls a Retrofit from its provider and passes it to
 * NetworkModule.provideRestApi.
 */
package de.calrorix.meinbudni.data.remote.rest;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * DataSourceFactory and RepositoryImplFactory both take a Provider<RestApi>, which this class can
 * fill.
 */
public final class CustomerServiceFactory implements Provider<RestApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CustomerServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RestApi get() {
    return provideCustomerService(module, retrofitProvider.get());
  }

  public static CustomerServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CustomerServiceFactory(module, retrofitProvider);
  }

  /**
   * Static, so component code can call it without an instance; a null module result throws
   * NullPointerException.
   */
  public static RestApi provideCustomerService(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideRestApi(retrofit));
  }
}
