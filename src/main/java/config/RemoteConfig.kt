/*
 * Connects the remoteconfig RemoteConfig to the app: downloads go through the given OkHttpClient,
 * and results land in the given ConfigSource. apply fetches and applies on the subscribing thread,
 * and fetch runs that on the IO scheduler and logs errors.
 */
package config

import android.content.Context
import app.config.RemoteConfigUrl
import configfetch.ConfigFetcher
import configstore.ConfigSource
import logging.Logger
import okhttp3.OkHttpClient
import okhttp3.Request
import rx.Single
import schedulers.IoScheduler
import java.io.IOException

/**
 * Fetches the remote configuration from RemoteConfigUrl over the app's HTTP client and writes it
 * into the config store ServiceUrls reads, so fetched urlConfig_* values replace the defaults.
 */
class RemoteConfig(
    context: Context,
    private val configStore: ConfigSource,
    private val client: OkHttpClient,
) {
    private val remoteConfig = remoteconfig.RemoteConfig.Builder(context)
        .setFetcher(ConfigFetcher { url -> download(url) })
        .setConfigStore(configStore)
        .build()

    /** Loads and applies the configuration in the background; a failure keeps the stored values. */
    fun fetch() {
        // Nothing runs until subscribe; the emitted value is discarded.
        apply()
            .subscribeOn(IoScheduler.io())
            .subscribe({ }, { Logger.e(it, "remote config not applied") })
    }

    /** Emits false when the configuration asks for an app update, true otherwise. */
    fun apply(): Single<Boolean> = Single.fromCallable { remoteConfig.applyConfig(RemoteConfigUrl.value) }

    val appUpdateInfo get() = remoteConfig.appUpdateInfo

    private fun download(url: String): String {
        // execute blocks the calling thread, and use closes the response on every path, thrown
        // errors included.
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Fetching the configuration failed: HTTP ${response.code}")
            // A missing body fails like a non-2xx code, so no null text is handed on.
            return response.body?.string() ?: throw IOException("Empty configuration")
        }
    }
}
