/*
 * A Gson-mapped body that carries only the invitee's card id, held as an Int.
 */
package de.calrorix.meinbudni.model.shoppinglist

import com.google.gson.annotations.SerializedName

data class ShoppingListInvitee(
        @SerializedName("inviteeCardId")
        val inviteeCardId: Int
)
