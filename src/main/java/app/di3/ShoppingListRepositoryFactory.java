/*
 * Supplies the local ShoppingListStore by combining the DaoSession with two analytics objects in
 * AppModule.provideShoppingListRepository. All three are resolved from their providers on each
 * get(), and the module's result is null-checked before it is returned.
 */
package app.di3;

import app.analytics.AnalyticsManager;
import app.analytics.FacebookAnalyticsTracker;
import dagger.internal.Preconditions;
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListStore;
import de.calrorix.meinbudni.model.common.local.DaoSession;

import javax.inject.Provider;

public final class ShoppingListRepositoryFactory implements Provider<ShoppingListStore> {
  private final AppModule module;

  private final Provider<DaoSession> daoSessionProvider;

  /**
   * schemaProvider yields the analytics tracker and keyProvider the AnalyticsManager. Both are
   * passed after the session, in that order.
   */
  private final Provider<FacebookAnalyticsTracker> schemaProvider;

  private final Provider<AnalyticsManager> keyProvider;

  public ShoppingListRepositoryFactory(AppModule module, Provider<DaoSession> daoSessionProvider,
      Provider<FacebookAnalyticsTracker> schemaProvider,
      Provider<AnalyticsManager> keyProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
    this.schemaProvider = schemaProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public ShoppingListStore get() {
    // The session is resolved first, so a failure there skips both analytics providers.
    return provideShoppingListRepository(module, daoSessionProvider.get(), schemaProvider.get(), keyProvider.get());
  }

  public static ShoppingListRepositoryFactory create(AppModule module,
      Provider<DaoSession> daoSessionProvider,
      Provider<FacebookAnalyticsTracker> schemaProvider, Provider<AnalyticsManager> keyProvider) {
    return new ShoppingListRepositoryFactory(module, daoSessionProvider, schemaProvider, keyProvider);
  }

  public static ShoppingListStore provideShoppingListRepository(AppModule instance,
      DaoSession daoSession, FacebookAnalyticsTracker tracker, AnalyticsManager analyticsManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideShoppingListRepository(daoSession, tracker, analyticsManager));
  }
}
