/*
 * Unwraps the JSON shoppingListInvitations array; the list stays null when that key is absent.
 */
package de.calrorix.meinbudni.model.shoppinglist

import com.google.gson.annotations.SerializedName

data class ShoppingListInvitesWrapper(
        @SerializedName("shoppingListInvitations")
        val shoppingListInvites: List<ShoppingListInvite>?
)
