package app.logging2

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Logs the exception and nothing more; for coroutines whose failure needs no other handling.
 */
fun defaultExceptionHandler(): CoroutineExceptionHandler = invokingExceptionHandler()
