/*
 * Renders one row of the coupon list by picking a composable from the runtime type of the entry at
 * the given index. Coupons and login teasers get animated placement and pass user actions to the
 * listeners supplied at construction. The no-coupons entry shows a placeholder instead.
 */
package de.calrorix.meinbudni.ui.coupon.compose

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.coupon.AcardoCoupon
import de.calrorix.meinbudni.model.startpage.remote.LoginTeaser
import de.calrorix.meinbudni.ui.coupon.compose.list.AcardoCouponListener
import de.calrorix.meinbudni.ui.coupon.compose.list.CouponCardSmall
import de.calrorix.meinbudni.ui.coupon.compose.list.CouponListPlaceholder
import de.calrorix.meinbudni.ui.coupon.compose.list.LoginTeaserCard
import v4.LoginTeaserListener
import placeholder.NoCouponsTeaser

@ExperimentalFoundationApi
class CouponItemContent(
    private val teasables: List<Obnetia?>,
    private val acardoCouponListener: AcardoCouponListener,
    private val loginTeaserListener: LoginTeaserListener
) {

    /**
     * This is an extension on LazyItemScope because animateItemPlacement is only available inside
     * a lazy item.
     */
    @Composable
    fun LazyItemScope.renderItemContent(index: Int) {
        // An index outside the list throws here. Null entries and any other types fall through to
        // else and emit nothing.
        when (val item = teasables[index]) {
            is AcardoCoupon -> CouponCardSmall(
                modifier = Modifier.animateItemPlacement(tween(durationMillis = 500, easing = FastOutSlowInEasing)),
                coupon = item,
                listener = acardoCouponListener
            )
            is LoginTeaser -> {
                LoginTeaserCard(
                    modifier = Modifier.animateItemPlacement(tween(durationMillis = 500, easing = FastOutSlowInEasing)),
                    loginTeaser = item,
                    loginTeaserListener = loginTeaserListener
                )
            }
            is NoCouponsTeaser ->
                CouponListPlaceholder()
            else -> {}
        }
    }
}
