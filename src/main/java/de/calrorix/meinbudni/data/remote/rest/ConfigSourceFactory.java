/*
 * Supplies the ConfigSource by handing the Application from its provider to
 * NetworkModule.provideConfigSource. That method builds a PrefsConfigStore over the private
 * "remote_config" shared preferences and RemoteConfigUrl.value. Each get() asks the module again,
 * so it yields a new store object over the same preferences file. ConfigServiceFactory and
 * RemoteConfigFactory both take a ConfigSource provider like this one as input.
 */
package de.calrorix.meinbudni.data.remote.rest;

import dagger.internal.Preconditions;

import android.app.Application;
import configstore.ConfigSource;

import javax.inject.Provider;

/**
 * Provides the remote configuration store, tied to the URL the configuration is fetched from.
 */
public final class ConfigSourceFactory implements Provider<ConfigSource> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  public ConfigSourceFactory(NetworkModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ConfigSource get() {
    return provideConfigSource(module, applicationProvider.get());
  }

  public static ConfigSourceFactory create(NetworkModule module, Provider<Application> applicationProvider) {
    return new ConfigSourceFactory(module, applicationProvider);
  }

  public static ConfigSource provideConfigSource(NetworkModule instance, Application application) {
    // A null value from the module fails here.
    return Preconditions.checkNotNullFromProvides(instance.provideConfigSource(application));
  }
}
