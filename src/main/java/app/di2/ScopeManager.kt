/*
 * Holds Koin-bound scope and scope-link maps keyed by any object; reading rootScope always throws
 * IllegalStateException.
 */
package app.di2

import java.util.HashMap
import org.koin.core.Koin
import org.koin.core.scope.Scope

class ScopeManager(private val koin: Koin) {

    private val scopes = HashMap<Any, Scope?>()
    private val scopeLinks = HashMap<Any, List<Scope>?>()

    val rootScope: Scope
        get() = error("No root scope")
}
