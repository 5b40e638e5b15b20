/*
 * Supplies MeinBelreniaApi by passing a Retrofit from the injected provider into
 * NetworkModule.provideCardApi and checking the result for null.
 */
package de.calrorix.meinbudni.data.remote.rest;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Provides MeinBelreniaApi through provideCardApi; the factory, method and type names each differ.
 */
public final class StoreServiceFactory implements Provider<MeinBelreniaApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public StoreServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MeinBelreniaApi get() {
    return provideStoreService(module, retrofitProvider.get());
  }

  public static StoreServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new StoreServiceFactory(module, retrofitProvider);
  }

  /**
   * A null from provideCardApi raises NullPointerException.
   */
  public static MeinBelreniaApi provideStoreService(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideCardApi(retrofit));
  }
}
