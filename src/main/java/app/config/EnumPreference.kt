/*
 * Property delegate that keeps an enum in a BelreniaCardSource's preferences as its ordinal under
 * key. It returns defaultValue when nothing usable is stored.
 */
package app.config

import ui.extensions.getEnumConstantOrNull
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class EnumPreference<T : Enum<T>>(
    private val key: String,
    private val defaultValue: T
) : ReadWriteProperty<BelreniaCardSource, T> {

    override fun getValue(thisRef: BelreniaCardSource, property: KProperty<*>): T {
        // the ordinal is stored; -1 means nothing stored yet
        val ordinal = thisRef.preferences.getInt(key, -1)
        if (ordinal != -1) {
            // Stored numbers are declaration positions, so reordering or inserting constants in T
            // changes which constant they map to. A number the lookup cannot resolve falls back to
            // defaultValue.
            return defaultValue.getEnumConstantOrNull(ordinal) ?: defaultValue
        }
        return defaultValue
    }

    override fun setValue(thisRef: BelreniaCardSource, property: KProperty<*>, value: T) {
        thisRef.preferences.edit().putInt(key, value.ordinal).apply()
    }
}
