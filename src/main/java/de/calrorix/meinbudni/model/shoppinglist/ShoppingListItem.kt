/*
 * A Gson wrapper that reads a single entry from the shoppingListItem JSON key, typed with
 * ShoppingListPayload.
 */
package de.calrorix.meinbudni.model.shoppinglist

import com.google.gson.annotations.SerializedName

data class ShoppingListItem(
        @SerializedName("shoppingListItem")
        val entry : ShoppingListEntry<ShoppingListPayload>
)
