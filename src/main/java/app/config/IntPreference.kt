/*
 * Property delegate that reads and writes an Int in a BelreniaCardSource's preferences under key,
 * returning defaultValue when the key is absent.
 */
package app.config

import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class IntPreference(
    private val key: String,
    private val defaultValue: Int
) : ReadWriteProperty<BelreniaCardSource, Int> {

    override fun getValue(thisRef: BelreniaCardSource, property: KProperty<*>): Int {
        // Throws ClassCastException if a value of another type was stored under key.
        return thisRef.preferences.getInt(key, defaultValue)
    }

    override fun setValue(thisRef: BelreniaCardSource, property: KProperty<*>, value: Int) {
        thisRef.preferences.edit {
            putInt(key, value)
        }
    }
}
