/*
 * Each property using this delegate maps to one fixed key in the owning source's preferences; the
 * Kotlin property's name is ignored.
 */
package app.config

import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Delegate for a Boolean preference; an unset key reads as the given default, which is never
 * written back.
 */
class BooleanPref(
    private val key: String,
    private val defaultValue: Boolean
) : ReadWriteProperty<BelreniaCardSource, Boolean> {

    override fun getValue(thisRef: BelreniaCardSource, property: KProperty<*>): Boolean {
        return thisRef.preferences.getBoolean(key, defaultValue)
    }

    override fun setValue(thisRef: BelreniaCardSource, property: KProperty<*>, value: Boolean) {
        // edit without commit = true applies asynchronously: reads see the new value at once, and
        // the disk write follows later.
        thisRef.preferences.edit {
            putBoolean(key, value)
        }
    }
}
