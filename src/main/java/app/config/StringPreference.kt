package app.config

import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Delegate for a nullable String preference; with no default given, an unset key reads as null.
 */
internal class StringPreference(
    private val key: String,
    private val defaultValue: String? = null
) : ReadWriteProperty<CustomerCardSource, String?> {
    override fun getValue(thisRef: CustomerCardSource, property: KProperty<*>): String? {
        return thisRef.sharedPreferences.getString(key, defaultValue)
    }

    override fun setValue(thisRef: CustomerCardSource, property: KProperty<*>, value: String?) {
        thisRef.sharedPreferences.edit {
            // Putting null removes the key, so a later read returns the default rather than null.
            putString(key, value)
        }
    }
}
