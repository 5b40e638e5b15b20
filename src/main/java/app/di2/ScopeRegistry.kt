package app.di2

import koin.Koin
import platform.MapFactory

/**
 * Holds its own definitions map next to the given Koin instance.
 */
class ScopeRegistry(private val koin: Koin) {

    private val definitions = MapFactory.newMap()
}
