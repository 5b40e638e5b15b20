/*
 * Builds CleverPushAttributes from a context provider and a user settings provider. get resolves
 * both and hands them to createInstance, which callers may also use directly; create is a static
 * alias for the constructor.
 */
package app.analytics;

import android.content.Context;

import app.config.UserSettings;

import javax.inject.Provider;

/**
 * Provider that creates a fresh CleverPushAttributes on each get, with no caching.
 */
public final class CleverPushAttributesFactory implements Provider<CleverPushAttributes> {
  /**
   * Both providers are kept unresolved, so nothing is built until get runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<UserSettings> repositoryProvider;

  public CleverPushAttributesFactory(Provider<Context> contextProvider,
      Provider<UserSettings> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CleverPushAttributes get() {
    // Context and settings are resolved from their providers on every call.
    return createInstance(contextProvider.get(), repositoryProvider.get());
  }

  public static CleverPushAttributesFactory create(Provider<Context> contextProvider,
      Provider<UserSettings> repositoryProvider) {
    return new CleverPushAttributesFactory(contextProvider, repositoryProvider);
  }

  public static CleverPushAttributes createInstance(Context context, UserSettings repository) {
    return new CleverPushAttributes(context, repository);
  }
}
