/*
 * Exposes two platform reads: a cursor's notification URI and whether the device reports low RAM.
 */
package app.platform

import android.app.ActivityManager
import android.database.Cursor
import android.net.Uri

object SystemQueries {
    @JvmStatic
    fun notificationUriOf(cursor: Cursor): Uri = cursor.notificationUri

    @JvmStatic
    fun isLowRamDevice(activityManager: ActivityManager) = activityManager.isLowRamDevice
}
