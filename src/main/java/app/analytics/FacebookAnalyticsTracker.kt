/*
 * Wraps the Facebook AppEventsLogger so that events are logged only while a logger exists.
 * initialize creates the logger, opting out flushes and drops it, and opting back in runs
 * initialize again.
 */
package app.analytics

import android.app.Application
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.appevents.AppEventsLogger

class FacebookAnalyticsTracker(
    private val application: Application,
    private val autoLogEnabled: Boolean
) {
    private var facebookLogger: AppEventsLogger? = null

    fun initialize() {
        // SDK setup runs only when the SDK is not yet initialized, but a new logger is created on
        // every call.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(application)
            FacebookSdk.setAutoLogAppEventsEnabled(autoLogEnabled)
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
        }
        facebookLogger = AppEventsLogger.newLogger(application)
    }

    fun setOptOut(optOut: Boolean) {
        if (optOut) {
            // Pending events are flushed before the logger is dropped, and after that logEvent
            // does nothing.
            facebookLogger?.flush()
            facebookLogger = null
            return
        }
        initialize()
    }

    fun logEvent(event: AnalyticsEvent2) {
        // This does nothing before initialize has run or after opting out, because the logger is
        // null at those times.
        facebookLogger?.logEvent(event.eventName, event.value, event.toBundle())
    }
}
