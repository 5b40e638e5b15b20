/*
 * Stores configuration in SharedPreferences: reads go straight to the stored values, while every
 * put lands in one shared editor that commit applies or rollback drops. So a value put after
 * startEdit is not seen by getString or getInt until commit. Construction checks which config URL
 * the stored data was written for and wipes it when the URL differs.
 */
package app.config

import android.content.SharedPreferences
import configstore.ConfigSource

class PrefsConfigStore(
    private val prefs: SharedPreferences,
    private val configUrl: String,
) : ConfigSource {
    private var editor: SharedPreferences.Editor? = null

    init {
        val used = prefs.getString(KEY_CONFIG_VERSION, null)
        // On a first launch the read gives null, which never equals the non-null configUrl, so the
        // store is cleared and stamped then too.
        if (used != configUrl) resetConfig()
    }

    /**
     * Writes share one pending editor until commit, rollback or resetConfig drops it. The app's start
     * and a screen may apply the configuration at once, so each use of the editor holds the lock.
     */
    private fun getEditor(): SharedPreferences.Editor = editor ?: openEditor()

    @Synchronized override fun rollback() { editor = null }

    @Synchronized override fun startEdit() { getEditor() }

    @Synchronized override fun commit() {
        editor?.apply()
        editor = null
    }

    override fun getString(k: String, def: String?) = prefs.getString(k, def)
    override fun getInt(k: String, def: Int) = prefs.getInt(k, def)
    @Synchronized override fun putString(k: String, v: String?) { getEditor().putString(k, v) }
    @Synchronized override fun putInt(k: String, v: Int) { getEditor().putInt(k, v) }
    @Synchronized override fun putLong(k: String, v: Long) { getEditor().putLong(k, v) }
    @Synchronized override fun putBoolean(k: String, v: Boolean) { getEditor().putBoolean(k, v) }
    @Synchronized override fun putFloat(k: String, v: Float) { getEditor().putFloat(k, v) }
    /**
     * Android runs an editor's clear before its puts, so puts still pending in the shared editor
     * are written along with the version key.
     */
    @Synchronized override fun resetConfig() {
        val e = getEditor()
        e.clear()
        e.putString(KEY_CONFIG_VERSION, configUrl)
        e.apply()
        editor = null
    }

    private fun openEditor(): SharedPreferences.Editor = prefs.edit().also { editor = it }

    companion object { private const val KEY_CONFIG_VERSION = "INTERNAL_USED_CONFIG_URL" }
}
