package util

import androidx.annotation.DrawableRes
import de.calrorix.meinbudni.R

/**
 * The picture of the card shown while there are no coupons.
 */
@DrawableRes
fun noCouponImageRes(): Int = R.drawable.ic_coupon
