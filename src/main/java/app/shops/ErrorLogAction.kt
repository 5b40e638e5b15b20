/*
 * An RxJava 1 side effect that only logs; it never changes, filters or blocks the stream.
 */
package app.shops

import app.deeplink.HttpErrorLogger
import retrofit2.Response
import rx.functions.Action1

/**
 * Put into a response stream with doOnNext: logs each unsuccessful response under the caller's
 * tag and lets every response pass on unchanged.
 */
class ErrorLogAction(private val tag: String) : Action1<Response<*>> {
    override fun call(response: Response<*>) {
        // isSuccessful means a 2xx code, so a 304 or a 404 gets logged here.
        if (!response.isSuccessful) {
            HttpErrorLogger.logHttpError(tag, response.raw(), response.errorBody())
        }
    }
}
