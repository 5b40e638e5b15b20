/*
 * Gson model of a list's participants: the list id plus subscriptions and invitations. Each list
 * is null when its JSON key is missing, and invitations reuse ShoppingListInvite.
 */
package de.calrorix.meinbudni.model.shoppinglist

import com.google.gson.annotations.SerializedName

data class ShoppingListParticipantsInfo(
        @SerializedName("shoppingListId")
        val shoppingListId: Int,
        @SerializedName("subscriptions")
        val subscriptions: List<ShoppingListSubscription>?,
        @SerializedName("invitations")
        val invites: List<ShoppingListInvite>?
)
