/*
 * A Gson-mapped card holder with optional first and last names; it is Serializable so it can nest
 * inside ShoppingListInvite, which is itself Serializable.
 */
package de.calrorix.meinbudni.model.shoppinglist

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ShoppingListSubscriber(
        @SerializedName("cardId")
        val cardId: Long,
        @SerializedName("firstname")
        val firstName: String?,
        @SerializedName("lastname")
        val lastName: String?
) : Serializable
