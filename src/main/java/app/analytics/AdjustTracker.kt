/*
 * Wraps the Adjust SDK: constructing an instance configures and starts it in production mode, with
 * SDK logging suppressed and attribution changes written to the app log; the methods then forward
 * enable, disable, lifecycle and event calls to the static Adjust API.
 */
package app.analytics

import android.content.Context
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.LogLevel
import com.adjust.sdk.OnAttributionChangedListener
import logging.Logger

class AdjustTracker(private val context: Context) {

    init {
        val config = AdjustConfig(context, "YOUR_ADJUST_APP_TOKEN", "production", true)
        config.setLogLevel(LogLevel.SUPRESS)
        config.setOnAttributionChangedListener(OnAttributionChangedListener {
            onAttributionChanged(it)
        })
        Adjust.onCreate(config)
    }

    private fun onAttributionChanged(attribution: AdjustAttribution) {
        Logger.i("Adjust attribution changed: %s", attribution)
    }

    /**
     * Asks Adjust to forget this device's data, then stops further tracking; enable() turns
     * tracking back on.
     */
    fun forgetAndDisable() {
        Adjust.gdprForgetMe(context)
        Adjust.setEnabled(false)
    }

    fun enable() {
        Adjust.setEnabled(true)
    }

    fun pause() {
        Adjust.onPause()
    }

    fun resume() {
        Adjust.onResume()
    }

    fun trackEvent(event: AdjustEvent) {
        Adjust.trackEvent(event)
    }
}
