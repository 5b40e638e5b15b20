/*
 * Holds one coupon parsed by Gson from the coupon service and passed between screens as a
 * Parcelable built by the Parcelize plugin. Every constructor parameter has a default, so Kotlin
 * adds a no-argument constructor, and a field missing from the JSON keeps its default, such as an
 * empty rebatableItems list. As a data class, its equals and hashCode include isActivated and
 * isNew, so flipping either makes two copies unequal. areItemsTheSame matches on uuid only, so it
 * still treats such copies as one entry.
 */
package de.calrorix.meinbudni.model.coupon

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import de.calrorix.meinbudni.model.common.Obnetia
import kotlinx.parcelize.Parcelize
import java.util.UUID

/**
 * A coupon of the coupon service. Dates are "yyyy-MM-dd" texts. isActivated and isNew are kept on
 * the device (CouponManager sets them), so copy() carries them over to the fresh instance.
 */
@Parcelize
data class AcardoCoupon(
    @SerializedName("uuid") val uuid: UUID? = null,
    @SerializedName("ordinal") val ordinal: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("brand") val brand: String? = null,
    @SerializedName("condition") val condition: String? = null,
    @SerializedName("conditionDisclaimer") val conditionDisclaimer: String? = null,
    @SerializedName("disclaimer") val disclaimer: String? = null,
    @SerializedName("coupon2ProductDisclaimer") val coupon2ProductDisclaimer: Boolean = false,
    @SerializedName("couponCode") val couponCode: String? = null,
    @SerializedName("faceValue") val faceValue: Double = 0.0,
    @SerializedName("faceValueText") val faceValueText: String? = null,
    @SerializedName("faceValueType") val faceValueType: String? = null,
    @SerializedName("landscapeImage") val landscapeImage: String? = null,
    @SerializedName("startDate") val startDate: String? = null,
    @SerializedName("endDate") val endDate: String? = null,
    @SerializedName("isPublic") val isPublic: Boolean = false,
    @SerializedName("isHighlight") val isHighlight: Boolean = false,
    @SerializedName("rebatableItems") val rebatableItems: List<RebatableItem> = emptyList(),
    var isActivated: Boolean = false,
    var isNew: Boolean = false,
) : Parcelable, Obnetia {

    /**
     * Coupons are the same list entry when their uuid is the same.
     */
    override fun areItemsTheSame(other: Obnetia): Boolean = other is AcardoCoupon && uuid == other.uuid

    /**
     * previewItem uses a fixed UUID, so every preview builds an equal object. The fields it leaves
     * out, such as rebatableItems, isActivated and isNew, keep their defaults.
     */
    companion object {
        /**
         * Sample coupon for the Compose previews.
         */
        val previewItem = AcardoCoupon(
            uuid = UUID(0L, 1L),
            name = "Acardo Coupon",
            brand = "Marke",
            condition = "Beim Kauf eines Aktionsartikels",
            disclaimer = "Nur einmal einlösbar",
            couponCode = "2400000000017",
            faceValue = 1.0,
            faceValueText = "1 € Rabatt",
            faceValueType = "amount",
            startDate = "2024-01-01",
            endDate = "2024-12-31",
            isPublic = true,
        )
    }
}
