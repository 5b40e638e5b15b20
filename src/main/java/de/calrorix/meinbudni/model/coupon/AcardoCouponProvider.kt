/*
 * Supplies AcardoCoupon samples to Compose previews: the stock preview item, plus a copy with a
 * tripled name, tenfold condition text, a condition disclaimer and coupon2ProductDisclaimer set.
 */
package de.calrorix.meinbudni.model.coupon

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import androidx.annotation.Keep

@Keep
class AcardoCouponProvider : PreviewParameterProvider<AcardoCoupon> {
    /**
     * Uses the interface default, which counts the values sequence, giving 2 here.
     */
    override val count: Int
        get() = super<PreviewParameterProvider>.count

    override val values: Sequence<AcardoCoupon> = sequenceOf(
            AcardoCoupon.previewItem,
            AcardoCoupon.previewItem.copy(
                    name = "Acardo Coupon Name ".repeat(3),
                    condition = "Very long condition. ".repeat(10),
                    conditionDisclaimer = "Acardo Coupon Disclaimer",
                    coupon2ProductDisclaimer = true
            )
    )
}
