/*
 * Wraps the card history entries that Gson reads from the JSON key items.
 */
package de.calrorix.meinbudni.model.budnicard

import com.google.gson.annotations.SerializedName

data class CardAccountData(
    @SerializedName("items")
    val items: List<HistoryItem>,
)
