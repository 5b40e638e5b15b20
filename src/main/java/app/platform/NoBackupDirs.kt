/*
 * Returns the context's directory for files excluded from automatic backup.
 */
package app.platform

import android.content.Context

import java.io.File

object NoBackupDirs {
    @JvmStatic
    fun noBackupDirOf(context: Context): File = context.noBackupFilesDir
}
