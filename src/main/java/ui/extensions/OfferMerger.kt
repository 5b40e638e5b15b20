/*
 * Builds flat string maps of analytics parameters, keyed with "s:" or "n:" prefixed names, from
 * products, offers, coupons, vouchers and card data. Product parameters are merged into
 * TrackingMetaData through nested data-class copy calls. Prices arrive as integer cents and are
 * turned into decimal strings by formatPrice, which the product and offer maps share. Missing
 * values, including a null receiver, become empty strings, so each map keeps a fixed key set.
 */
@file:JvmName("OfferMerger")

package ui.extensions

import app.activitytracking.Tracking
import app.activitytracking.TrackingMetaData
import app.obnetia.model.Voucher
import customercard.BonusCardData
import customercard.CouponCardItem
import de.belrenia.sco.lib.BranchOfferData
import de.calrorix.meinbudni.model.common.remote.Product
import de.calrorix.meinbudni.model.coupon.AcardoCoupon
import java.math.BigDecimal

fun TrackingMetaData.withProductTracking(product: Product): TrackingMetaData {
    return copy(
        tracking = tracking.run {
            copy(
                atInternet = atInternet.run {
                    // When there is no event, trackingParams is null and the event stays null, so
                    // no product parameters are added.
                    val trackingParams = atInternet.event?.run {
                        copy(
                            customProps = product.productParams().toMutableMap().apply {
                                customProps?.let { customParams ->
                                    putAll(customParams)
                                }
                            }
                        )
                    }
                    copy(
                        event = trackingParams
                    )
                }
            )
        }
    )
}

fun TrackingMetaData.withPageTracking(pageTracking: Tracking): TrackingMetaData {
    // Only the page entry of atInternet is replaced; the event and the other tracking fields are
    // kept.
    return copy(
        tracking = tracking.copy(
            atInternet = tracking.atInternet.copy(
                page = pageTracking.atInternet.page
            )
        )
    )
}

fun BranchOfferData.scoProductParams(): Map<String, String> {
    // Uses the same keys as productParams; keys with no source here are sent as empty strings.
    return mapOf(
        "s:produkt" to imageUrl,
        "s:marke" to title.orEmpty(),
        "s:produkt_kat" to "",
        "s:preis" to formatPrice(status),
        "s:rabatt" to "",
        "s:angebotstyp" to "",
        "s:empfehlungstyp" to "",
        "s:siegel" to ""
    )
}

fun Product.productParams(): Map<String, String> {

    return mapOf(
        "s:produkt" to displayName.orEmpty(),
        "s:marke" to brand.orEmpty(),
        "s:produkt_kat" to getCategories()?.firstOrNull().orEmpty(),
        "s:siegel" to seals?.map { it.name }?.joinToString().orEmpty(),
        "s:preis" to formatPrice(price),
        "s:rabatt" to discount?.let { formatPrice(it) }.orEmpty(),
        "s:angebotstyp" to "",
        "s:empfehlungstyp" to ""
    )
}

/**
 * Moves the decimal point without rounding: 1299 gives "12.99", 5 gives "0.05" and 100 gives
 * "1.00".
 */
fun formatPrice(cents: Int) = BigDecimal(cents).movePointLeft(2).toString()

/**
 * Applies the same shift as formatPrice but returns a Float, so most cent values are only
 * approximated; for example, 1299 becomes the nearest float to 12.99.
 */
fun priceToFloat(cents: Int) = BigDecimal(cents).movePointLeft(2).toFloat()

fun AcardoCoupon.couponParams(): Map<String, String> {
    return mapOf(
        "s:coupon_name" to name.orEmpty(),
        "s:coupon_ean" to couponCode.orEmpty(),
        "s:coupon_brand" to brand.orEmpty(),
        "s:coupon_faceValueText" to faceValueText.orEmpty(),
        "s:coupon_facevaluetyp" to faceValueType.orEmpty(),
        "n:coupon_faceValue" to faceValue.toString()
    )
}

fun Voucher?.giftCardParams(): Map<String, String> {
    return mapOf(
        "n:gutschein_wert" to this?.amount.orEmpty(),
        "s:gutschein_ean" to this?.ean.orEmpty()
    )
}

fun CouponCardItem?.qrCodeParams(): Map<String, String> {
    return mapOf(
        "s:qr_code" to this?.qrText.orEmpty()
    )
}

fun BonusCardData?.couponCountParams(): Map<String, String> {
    return mapOf(
        "n:anzahl_coupons" to (this?.count?.toString() ?: "")
    )
}
