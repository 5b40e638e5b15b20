/*
 * Keeps a definitions map, made by KoinPlatformTools.safeHashMap, beside a Koin instance.
 */
package app.di2

import org.koin.core.Koin
import org.koin.mp.KoinPlatformTools

class ScopeRegistry(private val koin: Koin) {

    private val definitions = KoinPlatformTools.safeHashMap<Any, Any>()
}
