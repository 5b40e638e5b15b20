/*
 * Sends log entries to Firebase Crashlytics. For each entry that passes isLoggable, it first sets
 * the priority, tag and message as custom keys and then records the throwable, so that report
 * carries the values just set.
 */
package app.logging2

import android.util.Log
import logging.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

class CrashlyticsTree : Logger.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (isLoggable(priority, t)) {
            FirebaseCrashlytics.getInstance().apply {
                setCustomKey("priority", priority)
                // A null tag leaves in place the tag key set by an earlier entry.
                tag?.let { setCustomKey("tag", it) }
                setCustomKey("message", message)
                t?.let { recordException(t) }
            }
        }
    }

    // Only errors with a throwable are reported; network timeouts, unknown hosts and HTTP errors are skipped
    private fun isLoggable(priority: Int, t: Throwable?): Boolean {
        return priority >= Log.ERROR && t != null && t !is java.net.SocketTimeoutException
                && t !is UnknownHostException
                && t !is HttpException
    }

    companion object
}
