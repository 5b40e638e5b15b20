/*
 * Plain factory methods: the cache is built once and the same Cache is passed to every client,
 * since two Cache instances on one directory conflict.
 */
package app.network

import android.app.Application
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Builds the OkHttp clients of the app: one HTTP cache in the app's cache directory, shared by the
 * plain client and the authenticated one.
 */
class ClientModule {

    fun provideHttpCache(application: Application): Cache =
        Cache(File(application.cacheDir, CACHE_DIR), CACHE_SIZE)

    /**
     * Interceptors are added as application interceptors in argument order, so each sees the
     * request before the ones listed after it. With none given, the client has only the cache and
     * the timeouts.
     */
    fun provideOkHttpClient(cache: Cache, vararg interceptors: Interceptor): OkHttpClient =
        OkHttpClient.Builder()
            .cache(cache)
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .apply { interceptors.forEach { addInterceptor(it) } }
            .build()

    companion object {
        const val CACHE_DIR = "http"
        // 10 × 1024 × 1024 = 10,485,760 bytes; OkHttp evicts older entries beyond this size.
        const val CACHE_SIZE = 10L * 1024 * 1024
        // Applied separately to connecting, reading and writing.
        const val TIMEOUT_SECONDS = 30L
    }
}
