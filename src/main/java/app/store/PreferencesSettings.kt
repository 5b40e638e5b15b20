package app.store

import android.content.SharedPreferences
import app.config.BooleanPref
import app.config.BelreniaCardSource

/**
 * Holds the flag that reports whether the shopping list reset dialog should be shown.
 */
class PreferencesSettings(private val prefs: SharedPreferences) :
    DbMigrationSettings,
    BelreniaCardSource {

    /**
     * Defaults to false and is stored under this key in the SharedPreferences returned by
     * getPreferences().
     */
    private var showShoppingListResetDialog by BooleanPref("show_shopping_list_reset_dialog", false)

    override fun setEnabled(enabled: Boolean) {
        showShoppingListResetDialog = enabled
    }

    override fun isEnabled(): Boolean = showShoppingListResetDialog

    override fun getPreferences(): SharedPreferences = prefs
}
