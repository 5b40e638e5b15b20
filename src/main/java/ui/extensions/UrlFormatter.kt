/*
 * Adds webview=true and the stored branch id as query parameters to a URL string, and on any
 * failure logs it and returns the string unchanged.
 */
@file:JvmName("UrlFormatter")

package ui.extensions

import android.net.Uri
import de.calrorix.meinbudni.BelreniaApplication
import logging.Logger

fun String.appendWebViewParams(): String {
    return try {
        val uriBuilder = Uri.parse(this).buildUpon().apply {
            appendQueryParameter("webview", "true")
            appendQueryParameter("branchID", BelreniaApplication.appComponent.userSettings.branchId().toString())
        }
        uriBuilder.build().toString()
    } catch (t: Throwable) {
        Logger.error(t)
        this
    }
}
