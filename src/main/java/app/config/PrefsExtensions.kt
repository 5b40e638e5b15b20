/*
 * Adds SharedPreferences helpers: read a string or create and store a default, and write a value
 * of unknown type through the matching typed putter.
 */
package app.config

import android.content.SharedPreferences

import androidx.core.content.edit

/**
 * The default lambda runs only when the key is absent, and its result is stored through edit,
 * which applies asynchronously.
 */
inline fun SharedPreferences.getOrPutString(key: String, defaultValue: () -> String): String {
    val existingValue = getString(key, null)

    return if (existingValue != null) {
        existingValue
    } else {
        val newValue = defaultValue()
        edit { putString(key, newValue) }
        newValue
    }
}

/**
 * Non-String elements of a Set are dropped, a null value writes nothing and leaves any existing
 * entry, and types such as Double throw.
 */
fun SharedPreferences.Editor.putAny(key: String, data: Any?) {
    when (data) {
        is Boolean -> putBoolean(key, data)
        is Int -> putInt(key, data)
        is Long -> putLong(key, data)
        is Float -> putFloat(key, data)
        is String -> putString(key, data)
        is Set<*> -> putStringSet(key, data.filterIsInstance<String?>().toSet())
        null -> Unit
        else -> throw IllegalArgumentException("Invalid type for shared preferences: $key")
    }
}
