/*
 * Supplies the okhttp3 Cache by passing the Application from its provider to
 * NetworkModule.provideHttpCache, which hands it on to ClientModule. Each get() asks the module
 * again and nothing here keeps the result. Any sharing of one Cache therefore comes from the graph
 * that holds this provider. OkHttpClientFactory takes a Cache provider as its input.
 */
package de.calrorix.meinbudni.data.remote.rest;

import dagger.internal.Preconditions;

import android.app.Application;
import okhttp3.Cache;

import javax.inject.Provider;

/**
 * Provides the HTTP cache both OkHttp clients share.
 */
public final class HttpCacheFactory implements Provider<Cache> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  public HttpCacheFactory(NetworkModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {
    return provideHttpCache(module, applicationProvider.get());
  }

  public static HttpCacheFactory create(NetworkModule module, Provider<Application> applicationProvider) {
    return new HttpCacheFactory(module, applicationProvider);
  }

  public static Cache provideHttpCache(NetworkModule instance, Application application) {
    // A null value from the module fails here.
    return Preconditions.checkNotNullFromProvides(instance.provideHttpCache(application));
  }
}
