/*
 * A single startup step, to be called before any org.threeten.bp zone lookup; without it, zone
 * lookups fail because no zone rules are loaded.
 */
package app.startup

import android.app.Application
import com.jakewharton.threetenabp.AndroidThreeTen

/**
 * Sets up, once at process start, the libraries the app needs before its graph is built.
 */
object AppInitializer {

    /**
     * Loads ThreeTen's time-zone rules, which every date and time of the app (org.threeten.bp) reads.
     */
    @JvmStatic
    fun initialize(application: Application) {
        AndroidThreeTen.init(application)
    }
}
