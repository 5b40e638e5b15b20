package de.calrorix.meinbudni.data.remote.rest;

import dagger.internal.Preconditions;

import app.config.ServiceUrls;
import configstore.ConfigSource;

import javax.inject.Provider;

/**
 * Provides the service URLs read from the remote configuration store.
 */
public final class ServiceUrlsFactory implements Provider<ServiceUrls> {
  private final NetworkModule module;

  private final Provider<ConfigSource> configSourceProvider;

  public ServiceUrlsFactory(NetworkModule module, Provider<ConfigSource> configSourceProvider) {
    this.module = module;
    this.configSourceProvider = configSourceProvider;
  }

  @Override
  public ServiceUrls get() {
    return provideServiceUrls(module, configSourceProvider.get());
  }

  public static ServiceUrlsFactory create(NetworkModule module, Provider<ConfigSource> configSourceProvider) {
    return new ServiceUrlsFactory(module, configSourceProvider);
  }

  public static ServiceUrls provideServiceUrls(NetworkModule instance, ConfigSource configSource) {
    // A null value from the module fails here.
    return Preconditions.checkNotNullFromProvides(instance.provideServiceUrls(configSource));
  }
}
