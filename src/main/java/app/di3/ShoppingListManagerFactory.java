/*
 * Assembles a ShoppingListManager from the local ShoppingListStore, two remote repositories, the
 * user settings and a Context. The constructor and create only store the providers, and nothing is
 * resolved until get(). get() feeds provideShoppingListManager, the static entry that also serves
 * callers who already hold the values.
 */
package app.di3;

import android.content.Context;

import app.config.UserSettings;
import dagger.internal.Preconditions;
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListStore;
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager;
import de.calrorix.meinbudni.data.remote.BelreniaRepository;
import de.calrorix.meinbudni.data.remote.ShoppingListRepository;

import javax.inject.Provider;

/**
 * Builds a ShoppingListManager from five dependencies through provideSyncedShoppingList; every
 * get() resolves them all and calls the module anew.
 */
public final class ShoppingListManagerFactory implements Provider<ShoppingListManager> {
  private final AppModule module;

  /**
   * The local store, passed to the module ahead of both remote repositories.
   */
  private final Provider<ShoppingListStore> shoppingListProvider;

  /**
   * apiProvider supplies the ShoppingListRepository, userProvider the
   * BelreniaRepository and pushProvider the UserSettings; get() passes them in the
   * order the module method expects.
   */
  private final Provider<ShoppingListRepository> apiProvider;

  private final Provider<BelreniaRepository> userProvider;

  private final Provider<UserSettings> pushProvider;

  /**
   * The Context is the last argument the module receives.
   */
  private final Provider<Context> contextProvider;

  public ShoppingListManagerFactory(AppModule module,
      Provider<ShoppingListStore> shoppingListProvider,
      Provider<ShoppingListRepository> apiProvider,
      Provider<BelreniaRepository> userProvider, Provider<UserSettings> pushProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.shoppingListProvider = shoppingListProvider;
    this.apiProvider = apiProvider;
    this.userProvider = userProvider;
    this.pushProvider = pushProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ShoppingListManager get() {
    // Java evaluates the arguments left to right, so an exception from one provider stops the
    // later providers from being resolved.
    return provideShoppingListManager(module, shoppingListProvider.get(), apiProvider.get(), userProvider.get(), pushProvider.get(), contextProvider.get());
  }

  public static ShoppingListManagerFactory create(AppModule module,
      Provider<ShoppingListStore> shoppingListProvider,
      Provider<ShoppingListRepository> apiProvider,
      Provider<BelreniaRepository> userProvider, Provider<UserSettings> pushProvider,
      Provider<Context> contextProvider) {
    return new ShoppingListManagerFactory(module, shoppingListProvider, apiProvider, userProvider, pushProvider, contextProvider);
  }

  /**
   * Here shoppingListRepository is the ShoppingListStore and shoppingListAPI the
   * BelreniaRepository.
   */
  public static ShoppingListManager provideShoppingListManager(AppModule instance,
      ShoppingListStore shoppingListRepository, ShoppingListRepository repository,
      BelreniaRepository shoppingListAPI, UserSettings userSettings, Context context) {
    // The module receives the store, the shopping list repository, the second remote repository,
    // the settings and the context, in that order. A null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSyncedShoppingList(shoppingListRepository, repository, shoppingListAPI, userSettings, context));
  }
}
