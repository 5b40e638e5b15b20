/*
 * Attaches a caller's Bundle to a Cursor through its extras property.
 */
package app.platform

import android.database.Cursor
import android.os.Bundle

object CursorExtras {
    @JvmStatic
    fun applyExtras(cursor: Cursor, extras: Bundle) {
        cursor.extras = extras
    }
}
