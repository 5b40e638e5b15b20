/*
 * Builds the SearchHistoryRepository on top of a SearchHistoryStore, which it takes from its
 * provider on each get() and hands to AppModule.provideSearchHistory. No instance is cached here.
 */
package app.di3;

import dagger.internal.Preconditions;
import app.searchhistory.SearchHistoryRepository;
import app.searchhistory.SearchHistoryStore;

import javax.inject.Provider;

public final class RepositoryFactory implements Provider<SearchHistoryRepository> {
  private final AppModule module;

  private final Provider<SearchHistoryStore> dataSourceProvider;

  public RepositoryFactory(AppModule module, Provider<SearchHistoryStore> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public SearchHistoryRepository get() {
    return provideRepository(module, dataSourceProvider.get());
  }

  public static RepositoryFactory create(AppModule module,
      Provider<SearchHistoryStore> dataSourceProvider) {
    return new RepositoryFactory(module, dataSourceProvider);
  }

  /**
   * The parameter named repository holds the store. A null result from the module throws a
   * NullPointerException.
   */
  public static SearchHistoryRepository provideRepository(AppModule instance,
      SearchHistoryStore repository) {
    return Preconditions.checkNotNullFromProvides(instance.provideSearchHistory(repository));
  }
}
