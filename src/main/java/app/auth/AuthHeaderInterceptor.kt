/*
 * Reads the supplier once per request. It then forwards either the request as is or a copy with
 * the header set.
 */
package app.auth

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sets the Authorization header the supplier gives at the time of each request, unless the call
 * brings its own (the REST interfaces pass DC-Token, NL-Token or Bearer values themselves) or the
 * supplier has none.
 */
class AuthHeaderInterceptor(private val header: () -> String?) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val value = header()
        // An empty string counts as no header, and an Authorization header already on the request
        // always wins.
        if (value.isNullOrEmpty() || request.header(AUTHORIZATION) != null) {
            return chain.proceed(request)
        }
        return chain.proceed(request.newBuilder().header(AUTHORIZATION, value).build())
    }

    companion object {
        const val AUTHORIZATION = "Authorization"
        /**
         * The trailing space is included, so this prefix plus the token abc gives Bearer abc.
         */
        const val BEARER = "Bearer "
    }
}
