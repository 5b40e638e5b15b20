/*
 * Gson-mapped invitation acceptance: the invitation id plus a boolean merge flag.
 */
package de.calrorix.meinbudni.model.shoppinglist

import com.google.gson.annotations.SerializedName

data class ShoppingListAcceptInvite(
    @SerializedName("invitationId")
        val invitationId : Int,
    @SerializedName("merge")
        val merge:Boolean
)
