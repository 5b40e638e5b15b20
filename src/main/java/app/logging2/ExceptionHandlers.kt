/*
 * Builds coroutine exception handlers that log each uncaught exception through Logger and then
 * hand it to a callback. The scoped variant launches the callback in the view model's scope. The
 * invoking variant calls the callback directly on the thread handling the exception. Both log a
 * throwable raised while starting the callback instead of letting it escape.
 */
package app.logging2

import logging.Logger
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * Runs the callback in a coroutine tied to this view model's scope, so a suspending callback
 * stops when that scope is cancelled.
 */
fun ViewModel.scopedExceptionHandler(
    callback: suspend (Throwable) -> Unit = {}
): CoroutineExceptionHandler = object : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger.error(exception)
        try {
            this@scopedExceptionHandler.viewModelScope.launch {
                callback(exception)
            }
        } catch (e: Throwable) {
            Logger.error(e)
        }
    }
}


/**
 * With the default empty callback the handler only logs.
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
