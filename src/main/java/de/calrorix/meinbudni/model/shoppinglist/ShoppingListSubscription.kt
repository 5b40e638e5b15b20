package de.calrorix.meinbudni.model.shoppinglist

import com.google.gson.annotations.SerializedName

import org.threeten.bp.h_2

/**
 * The "joined" value comes from the JSON as an h_2 and may be null, as may the subscriber.
 */
data class ShoppingListSubscription(
    @SerializedName("subscriber")
    val subscriber: ShoppingListSubscriber?,

    @SerializedName("joined")
    val joiningDateTimestamp: h_2?
)
