/*
 * Provides the authenticated OkHttpClient to the dependency graph by delegating to
 * NetworkModule.provideAuthOkHttpClient. The factory keeps the module and the providers for the
 * application, the HTTP cache and the basic auth header. On every get() it resolves them and
 * passes them in, so whether a client is reused depends on how this factory is scoped, not on this
 * code.
 */
package de.calrorix.meinbudni.data.remote.rest;

import dagger.internal.Preconditions;

import android.app.Application;
import okhttp3.Cache;
import okhttp3.OkHttpClient;

import javax.inject.Provider;

/**
 * Provides the OkHttp client that sets the customer's auth header (or the basic auth header) on the shared cache.
 */
public final class AuthOkHttpClientFactory implements Provider<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<String> basicAuthHeaderProvider;

  public AuthOkHttpClientFactory(NetworkModule module, Provider<Application> applicationProvider, Provider<Cache> cacheProvider, Provider<String> basicAuthHeaderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.cacheProvider = cacheProvider;
    this.basicAuthHeaderProvider = basicAuthHeaderProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideAuthOkHttpClient(module, applicationProvider.get(), cacheProvider.get(), basicAuthHeaderProvider.get());
  }

  /**
   * Mirrors the constructor; provideAuthOkHttpClient below can also be called directly with values
   * already at hand.
   */
  public static AuthOkHttpClientFactory create(NetworkModule module, Provider<Application> applicationProvider, Provider<Cache> cacheProvider, Provider<String> basicAuthHeaderProvider) {
    return new AuthOkHttpClientFactory(module, applicationProvider, cacheProvider, basicAuthHeaderProvider);
  }

  public static OkHttpClient provideAuthOkHttpClient(NetworkModule instance, Application application, Cache cache, String basicAuthHeader) {
    // A null value from the module fails here.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthOkHttpClient(application, cache, basicAuthHeader));
  }
}
