/*
 * Handles uncaught coroutine exceptions by logging them through Logger instead of rethrowing them.
 */
package de.calrorix.meinbudni.ui.coupon.compose.components

import logging.Logger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Registered under CoroutineExceptionHandler.Key, so the object itself can be passed to launch.
 */
internal object BarcodeExceptionHandler: CoroutineExceptionHandler, AbstractCoroutineContextElement(
	key = CoroutineExceptionHandler.Key
) {
	override fun handleException(context: CoroutineContext, exception: Throwable) {
		Logger.logError(exception)
	}
}
