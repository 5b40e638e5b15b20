/*
 * Maps one shopping list invitation from JSON via Gson and is Java-serializable together with its
 * nested inviting person.
 */
package de.calrorix.meinbudni.model.shoppinglist

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import org.threeten.bp.LocalDateTime

/**
 * The property listOwner reads the JSON key invitingPerson, and creationDateTimestamp reads the
 * key created; both may be null.
 */
data class ShoppingListInvite(
        @SerializedName("invitationId")
        val invitationId : Int,
        @SerializedName("shoppingListId")
        val shoppingListId : Int,
        @SerializedName("invitingPerson")
        val listOwner : ShoppingListSubscriber?,
        @SerializedName("inviteeCardId")
        val inviteeCardId : Long,
        @SerializedName("created")
        val creationDateTimestamp: LocalDateTime?

): Serializable
