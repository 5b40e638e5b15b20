/*
 * Keeps tutorial state in a private preferences file. The count lives in memory after construction
 * and reaches the file only on save, while markShown writes its flag at once.
 */
package app.tutorial

import android.content.Context
import androidx.core.content.edit

/**
 * TutorialSettings in their own preferences file; the count is read once and written by save.
 */
class TutorialSettingsImpl(context: Context) : TutorialSettings {
    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Read once at construction; 0 when nothing has been saved yet.
     */
    override var count: Int = prefs.getInt(KEY_COUNT, 0)

    override fun save() {
        prefs.edit { putInt(KEY_COUNT, count) }
    }

    override fun markShown() {
        prefs.edit { putBoolean(KEY_SHOWN, true) }
    }

    companion object {
        private const val PREFS_NAME = "tutorial_settings"
        private const val KEY_COUNT = "TUTORIAL_COUNT"
        private const val KEY_SHOWN = "TUTORIAL_SHOWN"
    }
}
