package app.logging2

import logger.Logger
import androidx.lifecycle.W_2
import androidx.lifecycle.X_2
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * Runs the callback in a coroutine tied to this owner's lifecycle scope, so a suspending callback
 * stops when that scope is cancelled.
 */
fun W_2.scopedExceptionHandler(
    callback: suspend (Throwable) -> Unit = {}
): CoroutineExceptionHandler = object : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger.error(exception)
        try {
            // A failure to launch is caught and logged so the handler itself never throws while
            // handling an exception.
            X_2.a(this@scopedExceptionHandler).launch {
                callback(exception)
            }
        } catch (e: Throwable) {
            Logger.error(e)
        }
    }
}


/**
 * Calls the callback synchronously on the thread that reports the exception; a throwing callback
 * is logged rather than propagated.
 */
fun invokingExceptionHandler(
    callback: (Throwable) -> Unit = {}
): CoroutineExceptionHandler = object : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger.error(exception)
        try {
            callback(exception)
        } catch (e: Throwable) {
            Logger.error(e)
        }
    }
}
