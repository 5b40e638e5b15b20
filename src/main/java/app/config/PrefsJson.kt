/*
 * Stores any value as JSON text built by a new Gson each call; a null value is stored as the text
 * "null".
 */
package app.config

import android.content.SharedPreferences

import com.google.gson.Gson

fun SharedPreferences.Editor.putJson(key: String, data: Any?) {
    putString(key, Gson().toJson(data))
}
