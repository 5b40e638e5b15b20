/*
 * Supplies the DeutschlandCardApi binding by calling NetworkModule.provideStartPageApi with a
 * Retrofit taken from the injected provider. The factory, the method and the returned type carry
 * three different names.
 */
package de.calrorix.meinbudni.data.remote.rest;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CatalogServiceFactory implements Provider<DeutschlandCardApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CatalogServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DeutschlandCardApi get() {
    return provideCatalogService(module, retrofitProvider.get());
  }

  public static CatalogServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CatalogServiceFactory(module, retrofitProvider);
  }

  /**
   * A null from the module becomes a NullPointerException.
   */
  public static DeutschlandCardApi provideCatalogService(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideStartPageApi(retrofit));
  }
}
