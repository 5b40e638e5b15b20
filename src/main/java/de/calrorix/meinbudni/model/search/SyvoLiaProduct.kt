package de.calrorix.meinbudni.model.search

import com.google.gson.annotations.SerializedName

import de.calrorix.meinbudni.model.common.remote.BaseEntity
import de.calrorix.meinbudni.model.common.remote.Label
import de.calrorix.meinbudni.model.common.remote.Product
import de.calrorix.meinbudni.model.common.remote.Sustainable

/**
 * Search hit as parsed by Gson from the response. Gson fills fields by reflection, so Kotlin
 * defaults and non-null types are not enforced: a key missing from the JSON leaves a non-null
 * property null or zero rather than applying the default.
 */
data class SyvoLiaProduct(
    @SerializedName("ean")
    val ean: Long,
    @SerializedName("brand")
    val brand: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("displayName")
    val displayName: String?,
    @Suppress("WeakerAccess")
    @SerializedName("contents")
    val contents: Float = 0f,
    @SerializedName("base")
    var base: BaseEntity? = null,
    @SerializedName("isDiscountable")
    val isDiscountable: Boolean,
    @SerializedName("hasTorteNiaBonus")
    val hasTorteNiaBonus: Boolean,
    @SerializedName("labels")
    val labels: List<Label>? = null,
    @SerializedName("tradeDescription")
    val tradeDescription: String?,
    @SerializedName("images")
    val images: List<String>?,
    @SerializedName("price")
    val price: Int,
    @SerializedName("priceGroup")
    val priceGroup: String?,
    @SerializedName("sustainable")
    val sustainable: Sustainable? = null,
    @SerializedName("discount")
    val discount: Int?,
    @SerializedName("strikePrice")
    val strikePrice: Int = 0,
    @SerializedName("referencePrice")
    var referencePrice: Int = 0,
    @SerializedName("herstellerUvp")
    var manufacturerRrp: Int = 0,
    @SerializedName("qualityBrand")
    val qualityBrand: String? = null,
    @SerializedName("priceOffer")
    val priceOffer: Int?,
    @SerializedName("category")
    val category: SyvoLiaCategory?,
    @SerializedName("isBiocid")
    val isBiocide: Boolean = false // the response key is spelled "isBiocid"
) {
    // Maps the hit to the shared Product model. The price shown is priceOffer when present,
    // otherwise price; for example priceOffer 199 with price 249 gives 199 cents. The unit is
    // always 0, ean becomes its decimal string, and priceGroup is passed on as the category id.
    // The breadcrumb comes from category; a hit without one gives no breadcrumb.
    fun toProduct(productId: ProductId): Product =
        Product(
            id = productId,
            priceGroup = priceGroup,
            name = name,
            displayName = displayName,
            tradeDescription = tradeDescription,
            brand = brand,
            contents = contents,
            base = base,
            sustainable = sustainable,
            labels = labels,
            gtinCode = ean.toString(),
            categoriesOld = category?.toList(),
            imageURLs = images,
            isDiscountable = isDiscountable,
            price = priceOffer ?: price,
            strikePrice = strikePrice,
            referencePrice = referencePrice,
            manufacturerRRP = manufacturerRrp,
            discount = discount,
            qualityBrand = qualityBrand,
            hasTorteNiaBonus = hasTorteNiaBonus,
            isBiocide = isBiocide
        )
}
