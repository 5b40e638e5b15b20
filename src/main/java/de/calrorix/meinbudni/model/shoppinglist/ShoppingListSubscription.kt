package de.calrorix.meinbudni.model.shoppinglist

import com.google.gson.annotations.SerializedName

import org.threeten.bp.LocalDateTime

/**
 * The "joined" value comes from the JSON as an LocalDateTime and may be null, as may the subscriber.
 */
data class ShoppingListSubscription(
    @SerializedName("subscriber")
    val subscriber: ShoppingListSubscriber?,

    @SerializedName("joined")
    val joiningDateTimestamp: LocalDateTime?
)
