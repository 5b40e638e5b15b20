/*
 * One shopping list: an id plus its entries, which may be null.
 */
package de.calrorix.meinbudni.model.shoppinglist

import com.google.gson.annotations.SerializedName

data class ShoppingList(
    @SerializedName("id")
        val id: Int,
    @SerializedName("items")
        val items: List<ShoppingListEntry<ShoppingListPayload>>?
)
