/*
 * Supplies the SearchHistoryStore by resolving a DaoSession and passing it to
 * AppModule.provideSearchHistoryStore. Nothing is cached here, so each get() asks the session
 * provider again and calls the module again.
 */
package app.di3;

import dagger.internal.Preconditions;
import app.searchhistory.SearchHistoryStore;
import de.calrorix.meinbudni.model.common.local.DaoSession;

import javax.inject.Provider;

public final class DataSourceFactory implements Provider<SearchHistoryStore> {
  private final AppModule module;

  private final Provider<DaoSession> daoSessionProvider;

  public DataSourceFactory(AppModule module, Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public SearchHistoryStore get() {
    return provideDataSource(module, daoSessionProvider.get());
  }

  public static DataSourceFactory create(AppModule module,
      Provider<DaoSession> daoSessionProvider) {
    return new DataSourceFactory(module, daoSessionProvider);
  }

  public static SearchHistoryStore provideDataSource(AppModule instance, DaoSession daoSession) {
    // A null result from the module throws a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchHistoryStore(daoSession));
  }
}
