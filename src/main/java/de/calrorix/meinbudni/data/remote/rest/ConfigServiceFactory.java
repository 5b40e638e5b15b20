/*
 * Supplies ServiceUrls by passing the ConfigSource from its provider to
 * NetworkModule.provideServiceUrls, which wraps that source in a new ServiceUrls. get() resolves
 * the source on every call, so the URLs follow whichever ConfigSource the graph hands over. The
 * static provideConfigService lets a caller that already holds a source skip the provider.
 */
package de.calrorix.meinbudni.data.remote.rest;

import dagger.internal.Preconditions;

import app.config.ServiceUrls;
import configstore.ConfigSource;

import javax.inject.Provider;

/**
 * Provides the service URLs (the config service of the graph) read from the remote configuration store.
 */
public final class ConfigServiceFactory implements Provider<ServiceUrls> {
  private final NetworkModule module;

  private final Provider<ConfigSource> configSourceProvider;

  public ConfigServiceFactory(NetworkModule module, Provider<ConfigSource> configSourceProvider) {
    this.module = module;
    this.configSourceProvider = configSourceProvider;
  }

  @Override
  public ServiceUrls get() {
    return provideConfigService(module, configSourceProvider.get());
  }

  public static ConfigServiceFactory create(NetworkModule module, Provider<ConfigSource> configSourceProvider) {
    return new ConfigServiceFactory(module, configSourceProvider);
  }

  public static ServiceUrls provideConfigService(NetworkModule instance, ConfigSource configSource) {
    // A null value from the module fails here.
    return Preconditions.checkNotNullFromProvides(instance.provideServiceUrls(configSource));
  }
}
