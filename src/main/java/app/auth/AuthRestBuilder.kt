/*
 * A fluent builder: authModule stores the module and returns the builder, and build checks that a
 * module is set before creating a private component implementation.
 */
package app.auth

/**
 * Builds an AuthRestComponent the way a generated Dagger component builder does: the module must be
 * set before build().
 */
class AuthRestBuilder private constructor() {

    private var authModule: AuthModule? = null

    fun authModule(authModule: AuthModule): AuthRestBuilder {
        this.authModule = authModule
        return this
    }

    fun build(): AuthRestComponent {
        // Without a module this throws IllegalStateException naming AuthModule.
        val module = checkNotNull(authModule) { "${AuthModule::class.java.canonicalName} must be set" }
        return AuthRestComponentImpl(module)
    }

    private class AuthRestComponentImpl(module: AuthModule) : AuthRestComponent {
        private val authData = module.provideAuthData()
        /**
         * The header is computed once from the data at build time, and the interceptor's lambda
         * returns this fixed value. New auth data therefore needs a new component.
         */
        private val authHeader = module.provideAuthHeader(authData)
        private val interceptor = AuthHeaderInterceptor { authHeader }

        override fun authData() = authData

        override fun authHeader() = authHeader

        override fun authInterceptor() = interceptor
    }

    companion object {
        @JvmStatic
        fun builder() = AuthRestBuilder()
    }
}
