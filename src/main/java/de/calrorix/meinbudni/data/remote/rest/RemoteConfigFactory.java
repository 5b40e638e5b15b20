/*
 * Supplies RemoteConfig by resolving the Application, ConfigSource and OkHttpClient providers on
 * every get(). It passes them straight to NetworkModule.provideRemoteConfig, which only calls the
 * RemoteConfig constructor. The ConfigSource is the same kind of store that ConfigServiceFactory
 * turns into ServiceUrls, so the two agree only when the graph gives both one source. The provider
 * order in the constructor and in create matches the parameter order of provideRemoteConfig.
 */
package de.calrorix.meinbudni.data.remote.rest;

import dagger.internal.Preconditions;

import android.app.Application;
import config.RemoteConfig;
import configstore.ConfigSource;
import okhttp3.OkHttpClient;

import javax.inject.Provider;

/**
 * Provides the remote configuration fetcher; it uses the plain client, not the authenticated one.
 */
public final class RemoteConfigFactory implements Provider<RemoteConfig> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<ConfigSource> configSourceProvider;

  /**
   * Typed only as OkHttpClient, so which of the module's two clients arrives is decided by the
   * graph binding, not by this class.
   */
  private final Provider<OkHttpClient> clientProvider;

  public RemoteConfigFactory(NetworkModule module, Provider<Application> applicationProvider, Provider<ConfigSource> configSourceProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.configSourceProvider = configSourceProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public RemoteConfig get() {
    return provideRemoteConfig(module, applicationProvider.get(), configSourceProvider.get(), clientProvider.get());
  }

  public static RemoteConfigFactory create(NetworkModule module, Provider<Application> applicationProvider, Provider<ConfigSource> configSourceProvider, Provider<OkHttpClient> clientProvider) {
    return new RemoteConfigFactory(module, applicationProvider, configSourceProvider, clientProvider);
  }

  public static RemoteConfig provideRemoteConfig(NetworkModule instance, Application application, ConfigSource configSource, OkHttpClient client) {
    // A null value from the module fails here.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteConfig(application, configSource, client));
  }
}
