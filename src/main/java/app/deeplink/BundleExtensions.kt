/*
 * Stores an enum constant's ordinal as an Int under a Bundle key.
 */
package app.deeplink

import android.os.Bundle

object BundleExtensions {

    @JvmStatic
    fun Bundle.putEnumOrdinal(key: String, extra: Enum<*>): Bundle = apply { putInt(key, extra.ordinal) }
}
