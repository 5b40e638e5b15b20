/*
 * Gson model for the shoppingListMembers array, which is null when the JSON omits it.
 */
package de.calrorix.meinbudni.model.shoppinglist

import com.google.gson.annotations.SerializedName

data class ShoppingListsParticipantsInfoWrapper(
    @SerializedName("shoppingListMembers")
    val shoppingListParticipantsInfo: List<ShoppingListParticipantsInfo>?
)
