package app.libraries

import android.content.Context
import android.content.pm.PackageManager
import com.mikepenz.aboutlibraries.entity.Library

object LibraryFilter {

    /**
     * Returns the libraries whose class can be loaded from the app's own package context.
     */
    fun filterLoadable(mCtx: Context, libraries: List<Library>): List<Library> {
        val result = mutableListOf<Library>()
        for (library in libraries) {
            // Libraries with an empty class name are never kept.
            if (library.classPath.isNotEmpty()) {
                // add it only if we can find the specified class
                try {
                    // Loads through the app's own package context with code included; a class
                    // missing there drops the library rather than failing.
                    val cte = mCtx.createPackageContext(mCtx.packageName, Context.CONTEXT_INCLUDE_CODE or Context.CONTEXT_IGNORE_SECURITY)
                    // False skips static initialisation; only presence of the class is checked.
                    Class.forName(library.classPath, false, cte.classLoader)
                    result.add(library)
                } catch (ignored: ClassNotFoundException) {
                } catch (ignored: PackageManager.NameNotFoundException) {
                }
            }
        }
        return result
    }

}
