/*
 * Supplies an OkHttpClient from NetworkModule.provideOkHttpClient, resolving the Application and
 * Cache providers on every get() and passing both along. The module builds this client through
 * ClientModule with the cache alone and no header callback, unlike provideAuthOkHttpClient.
 * Nothing is kept here, so each get() asks the module again.
 */
package de.calrorix.meinbudni.data.remote.rest;

import dagger.internal.Preconditions;

import android.app.Application;
import okhttp3.Cache;
import okhttp3.OkHttpClient;

import javax.inject.Provider;

/**
 * Provides the plain OkHttp client (no auth header) on the shared cache.
 */
public final class OkHttpClientFactory implements Provider<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<Cache> cacheProvider;

  public OkHttpClientFactory(NetworkModule module, Provider<Application> applicationProvider, Provider<Cache> cacheProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module, applicationProvider.get(), cacheProvider.get());
  }

  public static OkHttpClientFactory create(NetworkModule module, Provider<Application> applicationProvider, Provider<Cache> cacheProvider) {
    return new OkHttpClientFactory(module, applicationProvider, cacheProvider);
  }

  /**
   * Static for callers that already hold the Application and Cache. It adds nothing to the module
   * call but the check of its result.
   */
  public static OkHttpClient provideOkHttpClient(NetworkModule instance, Application application, Cache cache) {
    // A null value from the module fails here.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(application, cache));
  }
}
