/*
 * Builds the network stack for the dependency graph. ClientModule supplies an HTTP cache and two
 * OkHttp clients, and a Gson carries the app's adapters. Retrofit is built over a client and that
 * Gson, the REST interfaces are created from a Retrofit, and the repositories pair an interface
 * with ServiceUrls and UserSettings. Data thus moves from Application to Cache to client, then
 * with Gson to Retrofit, then to each API and repository. Separately, a ConfigSource over private
 * preferences feeds both ServiceUrls and RemoteConfig. The module keeps only its ClientModule and
 * stores nothing it returns.
 */
package de.calrorix.meinbudni.data.remote.rest

import android.app.Application
import android.content.Context
import app.auth.AuthHeaderInterceptor
import app.config.PrefsConfigStore
import app.config.RemoteConfigUrl
import app.config.ServiceUrls
import app.config.UserPreferences
import app.config.UserSettings
import app.network.ClientModule
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import config.RemoteConfig
import configstore.ConfigSource
import de.belrenia.sco.lib.ScoClient
import app.analytics.CleverPushAttributes
import de.calrorix.meinbudni.data.remote.AcardoStoreDataSource
import de.calrorix.meinbudni.data.remote.BelreniaRepository
import de.calrorix.meinbudni.data.remote.DeutschlandCardRepository
import de.calrorix.meinbudni.data.remote.ShoppingListRepository
import de.calrorix.meinbudni.data.remote.rest.gson.LocalDateSerializer
import de.calrorix.meinbudni.data.remote.rest.gson.LocalDateTimeSerializer
import de.calrorix.meinbudni.data.remote.rest.gson.ProductDetailDeserializer
import de.calrorix.meinbudni.data.remote.rest.gson.SO1CampaignDiscountTypeDeserializer
import de.calrorix.meinbudni.data.remote.rest.gson.ShoppingListEntryDeserializer
import de.calrorix.meinbudni.data.remote.rest.gson.TeaserGroupAdapterFactory
import de.calrorix.meinbudni.data.remote.rest.gson.ZonedDateTimeDeserializer
import de.calrorix.meinbudni.model.common.remote.SO1CampaignDiscountType
import de.calrorix.meinbudni.model.productdetail.ProductDetail
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListEntry
import okhttp3.Cache
import okhttp3.Credentials
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZonedDateTime
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Provides the HTTP stack (cache, clients, Gson, Retrofit), the REST interfaces and the
 * repositories on top of them. Every REST call names its full URL (ServiceUrls), so the Retrofit
 * base URL is only the root of the configuration host.
 */
class NetworkModule {

    /**
     * A single ClientModule serves the cache method and both client methods, so both clients come
     * from the same builder code.
     */
    private val clientModule = ClientModule()

    fun provideHttpCache(application: Application): Cache = clientModule.provideHttpCache(application)

    fun provideOkHttpClient(application: Application, cache: Cache): OkHttpClient =
        clientModule.provideOkHttpClient(cache)

    /**
     * The client of the customer endpoints: each request without its own Authorization carries the
     * stored customer token as "Bearer <token>", or the basic auth header while nobody is signed in.
     */
    fun provideAuthOkHttpClient(application: Application, cache: Cache, basicAuthHeader: String): OkHttpClient {
        // Opens the same private preferences file that USER_SETTINGS names. The token lookup sits
        // inside the lambda below, so it runs whenever the interceptor invokes it, not once when
        // the client is built.
        val settings = UserPreferences(application.getSharedPreferences(USER_SETTINGS, Context.MODE_PRIVATE))
        return clientModule.provideOkHttpClient(cache, AuthHeaderInterceptor {
            // A null or empty token falls through the elvis to basicAuthHeader. For example,
            // getJwToken() returning "" makes takeIf yield null, so the basic header is sent
            // rather than BEARER with nothing after it.
            settings.getJwToken()?.takeIf { it.isNotEmpty() }?.let { AuthHeaderInterceptor.BEARER + it }
                ?: basicAuthHeader
        })
    }

    fun provideRetrofit(client: OkHttpClient, gson: Gson): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl())
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .build()

    /**
     * Builds exactly as provideRetrofit does; the two Retrofit instances differ only in the client
     * each is given.
     */
    fun provideAuthRetrofit(client: OkHttpClient, gson: Gson): Retrofit = provideRetrofit(client, gson)

    /**
     * Each API method only asks Retrofit for a proxy of the interface. Which Retrofit, and so
     * which client and header rule, an API receives is decided by the graph that calls these
     * methods.
     */
    fun provideLegacyApi(retrofit: Retrofit): AcardoCouponApi = retrofit.create(AcardoCouponApi::class.java)

    fun provideRemoteApi(retrofit: Retrofit): ShoppingListApi = retrofit.create(ShoppingListApi::class.java)

    fun provideStartPageApi(retrofit: Retrofit): DeutschlandCardApi = retrofit.create(DeutschlandCardApi::class.java)

    fun provideRestApi(retrofit: Retrofit): RestApi = retrofit.create(RestApi::class.java)

    fun provideCardApi(retrofit: Retrofit): MeinBelreniaApi = retrofit.create(MeinBelreniaApi::class.java)

    /**
     * Each repository receives its API together with ServiceUrls, which matches the interfaces'
     * need for a full URL on every call.
     */
    fun provideSyncRepository(
        api: DeutschlandCardApi,
        restApi: RestApi,
        urls: ServiceUrls,
        settings: UserSettings,
    ) = DeutschlandCardRepository(api, restApi, urls, settings)

    fun provideShoppingListRepository(api: ShoppingListApi, urls: ServiceUrls, settings: UserSettings) =
        ShoppingListRepository(api, urls, settings)

    fun provideRemoteRepository(api: AcardoCouponApi, urls: ServiceUrls, settings: UserSettings) =
        AcardoStoreDataSource(api, urls, settings)

    fun provideDataRepository(restApi: RestApi, urls: ServiceUrls, settings: UserSettings, attributes: CleverPushAttributes) =
        BelreniaRepository(restApi, urls, settings, attributes)

    fun provideScanAndGoLib() = ScoClient()

    /**
     * A constant: every consumer of this Boolean gets true.
     */
    fun provideScanAndGoEnabled(): Boolean = true

    /** The remote configuration store, tied to the URL it is fetched from. */
    fun provideConfigSource(application: Application): ConfigSource = PrefsConfigStore(
        application.getSharedPreferences(REMOTE_CONFIG, Context.MODE_PRIVATE),
        RemoteConfigUrl.value
    )

    /**
     * ServiceUrls is built only from the ConfigSource, so its URLs can follow whatever that source
     * holds.
     */
    fun provideServiceUrls(configSource: ConfigSource) = ServiceUrls(configSource)

    /**
     * RemoteConfig gets the ConfigSource it is handed. When the graph gives it the same source as
     * provideServiceUrls, both work on one store.
     */
    fun provideRemoteConfig(application: Application, configSource: ConfigSource, client: OkHttpClient) =
        RemoteConfig(application, configSource, client)

    private fun baseUrl() = RemoteConfigUrl.value.toHttpUrl().resolve("/")!!

    companion object {
        /**
         * These preference file names are opened in MODE_PRIVATE by provideAuthOkHttpClient and
         * provideConfigSource. Other code reading the same data must use the same names.
         */
        const val USER_SETTINGS = "usersettings"
        const val REMOTE_CONFIG = "remote_config"

        @JvmStatic
        fun provideGson(): Gson = GsonBuilder()
            .registerTypeAdapterFactory(TeaserGroupAdapterFactory())
            .registerTypeAdapter(LocalDate::class.java, LocalDateSerializer())
            .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeSerializer())
            .registerTypeAdapter(ZonedDateTime::class.java, ZonedDateTimeDeserializer())
            .registerTypeAdapter(SO1CampaignDiscountType::class.java, SO1CampaignDiscountTypeDeserializer())
            .registerTypeAdapter(ProductDetail::class.java, ProductDetailDeserializer())
            .registerTypeHierarchyAdapter(ShoppingListEntry::class.java, ShoppingListEntryDeserializer())
            .create()

        /** The Authorization value for the shop's own web pages and the sign-in calls. */
        @JvmStatic
        fun provideBasicAuthHeader(): String = Credentials.basic("YOUR_BASIC_AUTH_USER", "YOUR_BASIC_AUTH_PASSWORD")
    }
}
