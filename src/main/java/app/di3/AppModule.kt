/*
 * Dagger provider methods that assemble the app's storage and feature objects. Two separate SQLite
 * files are used. One is opened through CategoryDbHelper and wrapped in a DaoSession, which backs
 * the shopping list store and the search history store. The other is driven by SqlDelight as
 * CouponDatabase, which backs AcardoLocalRepository. Higher-level objects are built from other
 * providers' results: ShoppingListManager comes from the local shopping list store plus remote
 * repositories, SearchHistoryRepository from the SearchHistoryStore interface, and TutorialManager
 * from the TutorialSettings binding.
 */
package app.di3

import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.analytics.AnalyticsManager
import app.analytics.CleverPushAttributes
import app.analytics.FacebookAnalyticsTracker
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import app.config.UserSettings
import app.coupon.CouponDatabase
import app.coupon.CouponEntity
import app.searchhistory.SearchHistoryRepository2
import app.searchhistory.SearchHistoryRepository
import app.searchhistory.SearchHistoryStore
import app.store.DbMigrationSettings
import app.time.EpochMillisAdapter
import app.tutorial.TutorialManager
import app.tutorial.TutorialSettings
import app.tutorial.TutorialSettingsImpl
import coupon.store.AcardoLocalRepository
import dagger.Provides
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListStore
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager
import de.calrorix.meinbudni.data.push.PushManager
import de.calrorix.meinbudni.data.remote.BelreniaRepository
import de.calrorix.meinbudni.data.remote.ShoppingListRepository
import de.calrorix.meinbudni.model.common.local.DaoMaster
import de.calrorix.meinbudni.model.common.local.DaoSession
import de.calrorix.meinbudni.ui.coupon.CouponManager
import de.calrorix.meinbudni.util.delegates.SettingsResetter

class AppModule() {
  /**
   * Reads coupons from the SqlDelight database, not from the DaoSession one.
   */
  @Provides
  fun provideLocalStore(
    database: CouponDatabase
  ): AcardoLocalRepository = AcardoLocalRepository(database)

  @Provides
  fun provideDaoSession(
    application: Application,
    settings: DbMigrationSettings
  ): DaoSession {
    // Each call opens the database through the helper and starts a new DaoMaster session on it.
    val db: SQLiteDatabase = CategoryDbHelper(application, "belrenia-app.db", null, settings).writableDatabase
    return DaoMaster(db).newSession()
  }

  @Provides
  fun provideSqlDelightDatabase(
    application: Application
  ): CouponDatabase {
    // Uses its own file name, so this schema lives apart from the DaoSession database.
    val driver = AndroidSqliteDriver(
      schema = CouponDatabase.Schema,
      context = application,
      name = "belrenia-app-v2.db",
    )

    // Both validity columns use the same epoch-millisecond adapter, so they are stored and read in
    // one form.
    return CouponDatabase(
      driver = driver,
      couponEntityAdapter = CouponEntity.CouponEntityAdapter(
        valid_fromAdapter = EpochMillisAdapter,
        valid_toAdapter = EpochMillisAdapter,
      ),
    )
  }

  @Provides
  fun provideShoppingListRepository(
    daoSession: DaoSession,
    fbAnalyticsTracking: FacebookAnalyticsTracker,
    analytics: AnalyticsManager,
  ) =
    ShoppingListStore(daoSession, fbAnalyticsTracking, analytics)

  @Provides
  fun provideDelegates(
    userSettings: UserSettings,
    pushManager: PushManager,
    cleverPushTracking: CleverPushAttributes,
    couponManager: CouponManager,
  ) = SettingsResetter(userSettings, pushManager, cleverPushTracking, couponManager)

  /**
   * Binds the SearchHistoryStore interface to the DaoSession-backed implementation that
   * provideSearchHistory consumes.
   */
  @Provides
  fun provideSearchHistoryStore(
    daoSession: DaoSession,
  ): SearchHistoryStore = SearchHistoryRepository2(daoSession)

  @Provides
  fun provideSearchHistory(
    searchHistoryProvider: SearchHistoryStore,
  ): SearchHistoryRepository = SearchHistoryRepository(searchHistoryProvider)

  /**
   * Combines the local store from provideShoppingListRepository with the remote repositories; the
   * context argument fills the manager's application parameter.
   */
  @Provides
  fun provideSyncedShoppingList(
    localShoppingListRepository: ShoppingListStore,
    syncedShoppingListRepository: ShoppingListRepository,
    belreniaRepository: BelreniaRepository,
    userSettings: UserSettings,
    context: Context,
  ) = ShoppingListManager(
    localShoppingListRepository = localShoppingListRepository,
    remoteListRepository = syncedShoppingListRepository,
    belreniaRepository = belreniaRepository,
    userSettings = userSettings,
    application = context,
  )

  @Provides
  fun provideTutorialStore(
    tutorialSettings: TutorialSettings,
  ) = TutorialManager(tutorialSettings)

  /**
   * Supplies the settings that provideTutorialStore passes to TutorialManager.
   */
  @Provides
  fun provideTutorialSettings(
    application: Application,
  ): TutorialSettings = TutorialSettingsImpl(application)

  companion object
}
