/*
 * Property delegate that reads and writes a Long in a BelreniaCardSource's preferences under key,
 * returning defaultValue when the key is absent.
 */
package app.config

import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class LongPreference(
    private val key: String,
    private val defaultValue: Long
) : ReadWriteProperty<BelreniaCardSource, Long> {

    override fun getValue(thisRef: BelreniaCardSource, property: KProperty<*>): Long {
        // Throws ClassCastException if key holds a value of another type, including an Int written
        // by IntPreference.
        return thisRef.preferences.getLong(key, defaultValue)
    }

    override fun setValue(thisRef: BelreniaCardSource, property: KProperty<*>, value: Long) {
        thisRef.preferences.edit {
            putLong(key, value)
        }
    }
}
