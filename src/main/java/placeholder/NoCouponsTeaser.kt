/*
 * A single object compared by identity, so a diff matches it with itself only.
 */
package placeholder

import de.calrorix.meinbudni.model.common.Obnetia

/**
 * Stands in the coupon list where there is no coupon to show; the list draws the no-coupon card
 * for it.
 */
object NoCouponsTeaser : Obnetia {
    override fun areItemsTheSame(other: Obnetia): Boolean = other === this
}
