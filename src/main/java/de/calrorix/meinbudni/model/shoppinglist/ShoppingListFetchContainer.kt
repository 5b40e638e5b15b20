/*
 * Gson wrapper for the "shoppingLists" array; lists may be null.
 */
package de.calrorix.meinbudni.model.shoppinglist

import com.google.gson.annotations.SerializedName

data class ShoppingListFetchContainer(
    @SerializedName("shoppingLists")
        val lists: List<ShoppingList>?
)
