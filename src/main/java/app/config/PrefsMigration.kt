/*
 * Upgrades stored preferences to the current layout and records progress as an integer in the
 * preferences_meta file. From version 0, entries in the default preferences file are sorted by key
 * into the rcm_config_store, usersettings and tracking files, and the old file is then cleared.
 * From version 1 or lower, the tracking user id is cut at its first dot. Both steps run in order,
 * so a version-0 install gets both, and the new version is written only after them.
 */
package app.config

import android.content.Context
import android.content.SharedPreferences

object PrefsMigration {
    /**
     * Keys copied unchanged into usersettings.
     */
    private val BELRENIA_KEYS = setOf(
        "belrenia_card_number",
        "belrenia_card_email",
        "user_belrenia_shop_id",
        "user_belrenia_shop_alias",
        "JWToken",
        "customer_type_id",
        "customer_type_description",
        "customer_id",
        "SO1_HASH_STRING",
        "PUSH_SUBSCRIBTION_ID",
        "PUSH_DIALOG_SHOWN",
        "PUSH_ENABLED",
        "PUSH_REGISTRATION_FAILED",
        "PUSH_UNREGISTRATION_FAILED",
        "user_registered",
        "guest_user",
        "IS_PARTNER_CARD",
        "IS_CARD_TYPE_CHECKED",
        "IS_PUSH_FIX_DONE",
        "LAST_STAGE_LOADED_TIMESTAMP"
    )

    /**
     * Keys copied unchanged into the tracking file.
     */
    private val TRACKING_KEYS = setOf(
        "TRACKING_USER_ID",
        "TRACKING_SEEN_WKV_CAMPAIGNS",
        "opted_out_key",
        "APP_INSTALL_TRACKED"
    )

    // v0 -> v1 = rcm_config_store & usersettings & tracking
    // v1 -> v2 = tracking
    private const val DEFAULT_SIZE = 2

    @JvmStatic
    fun migrate(context: Context) {
        val prefs = context.getSharedPreferences("preferences_meta", Context.MODE_PRIVATE)
        val version = prefs.getInt("prefsVersion", 0)

        if (version == DEFAULT_SIZE) return

        if (version <= 0) {
            val oldPrefs = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
            val oldData = oldPrefs.all

            // An empty default file skips distribution, and the version is still recorded below.
            if (oldData.isNotEmpty()) {
                val rcmPrefs = context.getSharedPreferences("rcm_config_store", Context.MODE_PRIVATE)
                val usersettingsPrefs = context.getSharedPreferences("usersettings", Context.MODE_PRIVATE)
                val trackingPrefs = context.getSharedPreferences("tracking", Context.MODE_PRIVATE)


                distributeLegacyPrefs(oldData, rcmPrefs, usersettingsPrefs, trackingPrefs)

                // Runs only after distributeLegacyPrefs has applied all three editors, so values
                // are copied out before the source is emptied.
                oldPrefs.edit().clear().apply()
            }
        }

        if (version <= 1) {
            val trackingPrefs = context.getSharedPreferences("tracking", Context.MODE_PRIVATE)
            // Runs after the version-0 step, so it also trims an id that step has just copied in.
            trackingPrefs.trimTrackingUserId()
        }

        // Written last, so a run that stops before this point repeats both steps on the next call.
        val editor = prefs.edit()
        editor.putInt("prefsVersion", DEFAULT_SIZE)
        editor.apply()
    }

    private fun SharedPreferences.trimTrackingUserId() {
        val firstId = getString("TRACKING_USER_ID", null)
        if (firstId != null) {
            // "abc.def.ghi" becomes "abc"; an id with no dot is left as it is.
            val index = firstId.indexOf(".")
            if (index >= 0) {
                val newVal = firstId.substring(0, index)
                val editor = edit()
                editor.putString("TRACKING_USER_ID", newVal)
                editor.apply()
            }
        }
    }

    private fun distributeLegacyPrefs(
        data: MutableMap<String, *>,
        rcmPrefs: SharedPreferences,
        usersettings: SharedPreferences,
        trackingPrefs: SharedPreferences
    ) {
        // The home page URL keys are kept only when the flag is the Boolean true; a missing flag
        // or any other value drops them before they can reach rcm_config_store.
        if (data["CLEARED_BELRENIA_HOME"] != true) {
            data.remove("urlConfig_homePage")
            data.remove("urlConfig_homePageLoggedIn")
        }

        val rcmEditor = rcmPrefs.edit()
        val userEditor = usersettings.edit()
        val trackingEditor = trackingPrefs.edit()

        // Branch order matters: the urlConfig and defaultConfig prefixes win over the key sets.
        // Keys that match no branch, including the flag itself, are not copied and are lost when
        // the old file is cleared.
        data.forEach { (key, value) ->
            when {
                key.startsWith("urlConfig") || key.startsWith("defaultConfig") -> rcmEditor.putAny(key, value)
                key in BELRENIA_KEYS -> userEditor.putAny(key, value)
                // A legacy Long hash such as 42 becomes the string "42", but only when no string
                // version exists; an existing one is copied by the BELRENIA_KEYS branch.
                key == "SO1_HASH" && value is Long && !data.containsKey("SO1_HASH_STRING") -> {
                    userEditor.putString("SO1_HASH_STRING", value.toString())
                }
                key in TRACKING_KEYS -> trackingEditor.putAny(key, value)
                else -> Unit
            }
        }

        // Each editor is applied once, after every key has been routed.
        rcmEditor.apply()
        userEditor.apply()
        trackingEditor.apply()
    }
}
