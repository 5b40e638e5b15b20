/*
 * Builds one exception whose message describes the failed call and hands it to Logger.e; nothing
 * is thrown to the caller.
 */
package app.deeplink

import java.io.IOException
import logging.Logger
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Logs a failed HTTP call as an error: the caller's tag, the request, the status and the error
 * body the server sent.
 */
object HttpErrorLogger {

    @JvmStatic
    fun logHttpError(tag: String, response: Response, errorBody: ResponseBody?) {
        // Reading the body consumes it; the callers have no further use for an error body.
        val body = try {
            errorBody?.string()
        } catch (e: IOException) {
            // A body that cannot be read is treated as absent, so logging still goes ahead.
            null
        }
        val request = response.request
        // With tag "Cards", a 404 and an empty body, the message reads "Cards: GET <url> failed
        // with 404 Not Found". A non-empty body is appended after a colon.
        Logger.e(
            HttpErrorException(
                "$tag: ${request.method} ${request.url} failed with ${response.code} ${response.message}" +
                    (body?.takeIf { it.isNotEmpty() }?.let { ": $it" } ?: "")
            )
        )
    }

    /** Carries the failed call's description into the log and the crash report. */
    class HttpErrorException(message: String) : Exception(message)
}
