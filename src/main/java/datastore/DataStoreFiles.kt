/*
 * Resolves a named file inside a datastore subfolder of the app's files directory.
 */
package datastore

import android.content.Context

import java.io.File

fun Context.getDataStoreFile(fileName: String): File {
    return File(applicationContext.filesDir, "datastore/$fileName")
}
