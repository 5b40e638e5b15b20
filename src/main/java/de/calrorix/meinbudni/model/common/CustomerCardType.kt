/*
 * Card types that Gson writes and reads as numeric strings through SerializedName; id holds the
 * same value.
 */
package de.calrorix.meinbudni.model.common

import com.google.gson.annotations.SerializedName

enum class CustomerCardType(val id: String) {

    @SerializedName("1")
    BELRENIA_CARD("1"),

    @SerializedName("2")
    PARTNER_CARD("2"),

    @SerializedName("27")
    DIGITAL_CARD("27")
}
