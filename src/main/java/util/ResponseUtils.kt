/*
 * Helpers that read caching data from a Retrofit response and rewrap a body as a success.
 */
package util

import retrofit2.Response

/**
 * A header max-age=300 gives 300; with none OkHttp reports -1, which coerceAtLeast turns into 0.
 */
object ResponseUtils {
    /** Seconds the response may be cached for (Cache-Control max-age); 0 when it names none. */
    @JvmStatic
    fun parseMaxAge(response: Response<*>): Long =
        response.raw().cacheControl.maxAgeSeconds.coerceAtLeast(0).toLong()

    /**
     * The body in a successful response with the given response's headers, whatever that
     * response's status was.
     */
    @JvmStatic
    fun <T> wrapResponse(body: T, response: Response<*>): Response<T> =
        Response.success(body, response.headers())
}
