/*
 * Builds the dependency graph at process start and wires up the parts that need it. Stored login
 * data from the usersettings preferences seeds the auth component first. Then the Dagger
 * AppComponent is built and exposed through the companion's static fields. onCreate runs in a
 * fixed order: startup, preference migration and the notification channel, then the graph, the
 * shopping-list observer, store id, remote config, consent, Koin and finally WorkManager. Every
 * step after initAppComponent reads appComponent, so moving one above it would throw for the
 * uninitialized lateinit.
 */
package de.calrorix.meinbudni

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import app.auth.AuthModule
import app.auth.AuthRestBuilder
import app.auth.AuthRestComponent
import app.config.PrefsMigration
import app.config.UserPreferences
import app.deeplink.NotificationHelper
import app.di.AppComponent
import app.di.DaggerAppComponent
import logging.Logger
import app.network.ClientModule
import schedulers.IoScheduler
import app.startup.AppInitializer
import de.calrorix.meinbudni.data.remote.rest.NetworkModule
import de.calrorix.meinbudni.model.authentication.remote.AuthData
import de.calrorix.meinbudni.model.common.remote.CustomerType
import handler.CouponScanCodeHandler
import handler.ProductScanCodeHandler
import handler.ScanCodeHandler
import handler.ScoApi
import org.koin.core.context.startKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import rx.lang.kotlin.subscribeBy

class BelreniaApplication : Application() {

    companion object {

        /**
         * init the AuthRestComponent
         */
        @JvmStatic
        fun applyAuth(authData: AuthData?) {
            // Each call replaces the whole component. Holders of the previous one keep the old
            // auth data. A null authData is passed straight to AuthModule.
            authRestComponent = AuthRestBuilder.builder()
                .authModule(AuthModule(authData))
                .build()
        }

        /**
         * Set once in initAppComponent; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var appComponent: AppComponent

        /**
         * Set by applyAuth, which initAppComponent calls before it builds appComponent.
         */
        lateinit var authRestComponent: AuthRestComponent

        /**
         * Screens that create their presenter themselves (createPresenter) take it from the graph.
         */
        val presenterComponent: AppComponent
            get() = appComponent
    }

    override fun onCreate() {
        super.onCreate()
        AppInitializer.initialize(this)
        PrefsMigration.migrate(this)
        NotificationHelper.createNotificationChannel(this)

        initAppComponent()

        // access once so it is created before observing the shopping list
        appComponent.shoppingListDao
        observeShoppingList()

        appComponent.cartApi.setStoreId(52810)

        appComponent.remoteConfig.fetch()
        appComponent.appController().initConsent()
        // the self-checkout's ScoClient takes its scan code handlers from Koin
        startKoin { modules(scoModule) }
        // WorkManager is initialized by hand so its workers are created through the graph's
        // factory rather than the default one. It must come after initAppComponent.
        WorkManager.initialize(
            this,
            Configuration.Builder()
                .setWorkerFactory(appComponent.workerFactory())
                .build()
        )
    }

    private fun initAppComponent() {
        val sp = getSharedPreferences("usersettings", Context.MODE_PRIVATE)
        val prefs = UserPreferences(sp)
        // A null or empty token counts as logged out, so applyAuth gets null. With a token, the
        // customer id, token and customer type id are copied from preferences, and the type id
        // maps to an empty string.
        val authHolder = if (prefs.getJwToken().isNullOrEmpty()) {
            null
        } else {
            AuthData().apply {
                customerId = prefs.getCustomerId()
                token = prefs.getJwToken()
                customerType = CustomerType().apply {
                    put(prefs.getCustomerTypeId(), "")
                }
            }
        }
        applyAuth(authHolder)

        appComponent = DaggerAppComponent
            .builder()
            .appModule(AppModule(this, false))
            .networkModule(NetworkModule())
            .httpModule(ClientModule())
            .build()
    }

    /**
     * The module is built when the application object is constructed. Its lambdas run only when
     * Koin resolves them, by which time onCreate has set appComponent.
     */
    private val scoModule = module {
        single { ScoApi(appComponent.configSettings, appComponent.userSettings) }
        // linkedSetOf keeps insertion order, so iteration gives the product handler before the
        // coupon handler. Both handlers get the same ScoApi single.
        single<Set<ScanCodeHandler>>(named("scanCodeHandlers")) { linkedSetOf(ProductScanCodeHandler(get()), CouponScanCodeHandler(get())) }
    }

    /**
     * Each emission of local products first updates the DAO's categories and then starts
     * loadShoppingList. flatMap does not cancel earlier loads, so results are stored as they
     * arrive. The chain runs on the IO scheduler, and an error ends the stream after being logged.
     */
    private fun observeShoppingList() {
        appComponent.shoppingListLocalSource.observeAllProducts()
            .doOnNext { list -> appComponent.shoppingListDao.setCategories(list) }
            .flatMap { appComponent.sessionApi.loadShoppingList() }
            .subscribeOn(IoScheduler.io())
            .subscribeBy(
                onNext = { list -> appComponent.shoppingListDao.storeCategories(list!!) },
                onError = Logger::e
            )
    }
}
