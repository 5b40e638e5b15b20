/*
 * Property delegate that reads and writes one string key in the preferences of a
 * BelreniaCardSource.
 */
package app.config

import androidx.core.content.edit

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PrefsStringProperty(
    private val key: String,
    private val defaultValue: String
) : ReadWriteProperty<BelreniaCardSource, String> {
    /**
     * A missing key yields defaultValue without storing it, unlike getOrPutString.
     */
    override fun getValue(thisRef: BelreniaCardSource, property: KProperty<*>): String =
        thisRef.preferences.getString(key, null) ?: defaultValue

    override fun setValue(thisRef: BelreniaCardSource, property: KProperty<*>, value: String) {
        // edit applies asynchronously, so the write is not yet on disk when this returns.
        thisRef.preferences.edit { putString(key, value) }
    }
}
