/*
 * Holds one AuthData and turns a token into a bearer header string. provideAuthHeader uses its
 * argument, not the stored field: token t1 gives Bearer t1, and an empty token gives null.
 */
package app.auth

import de.calrorix.meinbudni.model.authentication.remote.AuthData

/**
 * Supplies the auth data of the signed-in customer (null when nobody is signed in) to the
 * AuthRestComponent built from it.
 */
class AuthModule(private val authData: AuthData?) {

    fun provideAuthData(): AuthData? = authData

    /**
     * "Bearer <token>", or null without auth data or with an empty token.
     */
    fun provideAuthHeader(authData: AuthData?): String? =
        authData?.token?.takeIf { it.isNotEmpty() }?.let { AuthHeaderInterceptor.BEARER + it }
}
