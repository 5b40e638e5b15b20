/*
 * Keeps tracking state in one preferences file: campaign ids already seen and a shopping cart id.
 * markCampaignSeen adds an id once and reports whether it was new. updateSeenCampaigns drops ids
 * that are no longer among the given campaigns, so the stored set never holds more ids than the
 * current list. The cart id is created on first request and kept until clearCartId.
 */
package app.config

import android.content.SharedPreferences

import androidx.core.content.edit

import de.calrorix.meinbudni.model.startpage.remote.Campaign

import java.util.UUID

class TrackingPrefs(
    private val userSettings: UserSettings,
    private val prefs: SharedPreferences
) {
    /**
     * Returns false and writes nothing when the key is already present; otherwise it stores a new
     * set built with set + key, leaving the set it was given unmodified.
     */
    private fun addIfAbsent(key: String, set: Set<String>, setName: String): Boolean {
        return if (key in set) {
            false
        } else {
            prefs.edit(false) { putStringSet(setName, set + key) }
            true
        }
    }

    /**
     * Keeps only the stored entries that are still part of the current data set.
     */
    private fun storeDifference(current: Set<String>, past: Set<String>, setName: String) {
        // With past {a, b} and current {b, c}, {b} is stored; c is not added.
        prefs.edit { putStringSet(setName, past intersect current) }
    }


    fun markCampaignSeen(campaign: Campaign): Boolean {
        return addIfAbsent(campaign.trackingPrefId, getSeenCampaigns(), "TRACKING_SEEN_WKV_CAMPAIGNS")
    }


    /**
     * A missing key reads as an empty set.
     */
    fun getSeenCampaigns(): Set<String> = prefs.getStringSet("TRACKING_SEEN_WKV_CAMPAIGNS", null) ?: mutableSetOf()


    fun getOrCreateCartId(): String {
        val existingId = prefs.getString("SHOPPING_CART_ID", null)
        if (existingId != null) {
            return existingId
        } else {
            // A random UUID is stored so that later calls return the same id until clearCartId
            // removes it.
            val generatedCartId = UUID.randomUUID().toString()
            prefs.edit { putString("SHOPPING_CART_ID", generatedCartId) }
            return generatedCartId
        }
    }

    fun updateSeenCampaigns(newCampaigns: List<Campaign>) {
        // If the new campaigns map to x and y and the stored set is {x, z}, the seen set becomes
        // {x}.
        storeDifference(newCampaigns.map { it.trackingPrefId }.toSet(), getSeenCampaigns(), "TRACKING_SEEN_WKV_CAMPAIGNS")
    }

    fun clearCartId() = prefs.edit { remove("SHOPPING_CART_ID") }

    companion object
}
