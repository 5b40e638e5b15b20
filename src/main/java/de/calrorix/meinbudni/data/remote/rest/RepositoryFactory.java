/*
 * Creates the ShoppingListRepository from a ShoppingListApi, the ServiceUrls and the UserSettings
 * through NetworkModule.provideShoppingListRepository. AccountServiceFactory provides the
 * ShoppingListApi type. This binding therefore sits one step above it in a chain that runs from
 * Retrofit to the API and then to the repository.
 */
package de.calrorix.meinbudni.data.remote.rest;

import dagger.internal.Preconditions;

import de.calrorix.meinbudni.data.remote.ShoppingListRepository;

import app.config.ServiceUrls;
import app.config.UserSettings;

import javax.inject.Provider;

public final class RepositoryFactory implements Provider<ShoppingListRepository> {
  private final NetworkModule module;

  /**
   * Despite the account name, this field holds a provider of ShoppingListApi.
   */
  private final Provider<ShoppingListApi> accountServiceProvider;

  private final Provider<ServiceUrls> configProvider;

  private final Provider<UserSettings> sessionProvider;

  public RepositoryFactory(NetworkModule module,
      Provider<ShoppingListApi> accountServiceProvider, Provider<ServiceUrls> configProvider,
      Provider<UserSettings> sessionProvider) {
    this.module = module;
    this.accountServiceProvider = accountServiceProvider;
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public ShoppingListRepository get() {
    return provideRepository(module, accountServiceProvider.get(), configProvider.get(), sessionProvider.get());
  }

  public static RepositoryFactory create(NetworkModule module,
      Provider<ShoppingListApi> accountServiceProvider, Provider<ServiceUrls> configProvider,
      Provider<UserSettings> sessionProvider) {
    return new RepositoryFactory(module, accountServiceProvider, configProvider, sessionProvider);
  }

  /**
   * Forwards the arguments unchanged and rejects a null repository with a NullPointerException.
   */
  public static ShoppingListRepository provideRepository(NetworkModule instance,
      ShoppingListApi accountService, ServiceUrls config, UserSettings session) {
    return Preconditions.checkNotNullFromProvides(instance.provideShoppingListRepository(accountService, config, session));
  }
}
