/*
 * Wraps the header string from AuthModule in AuthHeader, which reports whether a header exists.
 */
package app.auth

import de.calrorix.meinbudni.model.authentication.remote.AuthData

/**
 * The Authorization value of a customer's own calls, built from the auth data the way AuthModule
 * builds the auth component's header.
 */
object AuthHeaderFactory {

    /**
     * Holds the header string or null. toHeaderString turns null into an empty string, so check
     * isValid first wherever an empty value must not be sent.
     */
    class AuthHeader(private val header: String?) {
        /** False without auth data or with an empty token. */
        val isValid: Boolean
            get() = header != null

        fun toHeaderString(): String = header.orEmpty()
    }

    /**
     * The same authData both builds the module and is passed to it.
     */
    @JvmStatic
    fun create(authData: AuthData?): AuthHeader = AuthHeader(AuthModule(authData).provideAuthHeader(authData))
}
