/*
 * Produces the AcardoCouponApi binding. get() fetches a Retrofit, hands it to
 * NetworkModule.provideLegacyApi and checks the result for null.
 */
package de.calrorix.meinbudni.data.remote.rest;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceFactory implements Provider<AcardoCouponApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AcardoCouponApi get() {
    return provideApiService(module, retrofitProvider.get());
  }

  public static ApiServiceFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiServiceFactory(module, retrofitProvider);
  }

  /**
   * A null from provideLegacyApi surfaces as a NullPointerException.
   */
  public static AcardoCouponApi provideApiService(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideLegacyApi(retrofit));
  }
}
