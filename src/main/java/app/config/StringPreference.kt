/*
 * Property delegate for a nullable String in a BelreniaCardSource's preferences under key. An
 * absent key reads as defaultValue, which is null unless one is given.
 */
package app.config

import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class StringPreference(
    private val key: String,
    private val defaultValue: String? = null
) : ReadWriteProperty<BelreniaCardSource, String?> {
    override fun getValue(thisRef: BelreniaCardSource, property: KProperty<*>): String? {
        return thisRef.preferences.getString(key, defaultValue)
    }

    override fun setValue(thisRef: BelreniaCardSource, property: KProperty<*>, value: String?) {
        thisRef.preferences.edit {
            // Writing null removes key, so the next read returns defaultValue again.
            putString(key, value)
        }
    }
}
