/*
 * Gson model that holds the list of shopping list entries from the JSON key shoppingList.
 */
package de.calrorix.meinbudni.model.shoppinglist

import com.google.gson.annotations.SerializedName

data class ShoppingListWrapper(

    @SerializedName("shoppingList")
    val shoppingList: List<ShoppingListEntry<ShoppingListPayload>>
)
