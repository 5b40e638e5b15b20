package de.calrorix.meinbudni.model.common

import com.google.gson.annotations.SerializedName

data class BelreniaCardType(
    @SerializedName("1")
    var belreniaCard: String? = null,
    @SerializedName("2")
    var partnerCard: String? = null,
    @SerializedName("27")
    var digitalCard: String? = null
) {
    /**
     * Checks belreniaCard first, then partnerCard, then digitalCard; if none is set, it falls back to
     * BELRENIA_CARD.
     */
    val customerCardType: CustomerCardType
        get() = if (belreniaCard != null) {
            CustomerCardType.BELRENIA_CARD
        } else if (partnerCard != null) {
            CustomerCardType.PARTNER_CARD
        } else if (digitalCard != null) {
            CustomerCardType.DIGITAL_CARD
        } else {
            CustomerCardType.BELRENIA_CARD
        }
}
