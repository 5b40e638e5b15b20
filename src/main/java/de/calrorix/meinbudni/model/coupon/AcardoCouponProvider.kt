package de.calrorix.meinbudni.model.coupon

import Z.CouponProvider

import androidx.annotation.Keep

@Keep
class AcardoCouponProvider : CouponProvider<AcardoCoupon> {
    /**
     * Delegates to the interface default count.
     */
    override val count: Int
        get() = super<CouponProvider>.count

    /**
     * Second preview stretches the name, condition and disclaimer to exercise long text layout
     * with the product disclaimer flag on.
     */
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
