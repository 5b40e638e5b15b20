/*
 * Exposes the auth data, the header derived from it, and an interceptor that applies that header,
 * all fixed for one component.
 */
package app.auth

import de.calrorix.meinbudni.model.authentication.remote.AuthData
import okhttp3.Interceptor

/**
 * The auth state the REST clients are built with: one component per AuthData, replaced as a whole
 * when the customer signs in, renews the token or signs out.
 */
interface AuthRestComponent {

    fun authData(): AuthData?

    fun authHeader(): String?

    /**
     * Adds this component's auth header to requests that carry no Authorization header yet.
     */
    fun authInterceptor(): Interceptor
}
