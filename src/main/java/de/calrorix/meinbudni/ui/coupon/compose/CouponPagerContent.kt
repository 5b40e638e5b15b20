/*
 * Renders the large coupon carousel as a single lazy list item: a HorizontalPager over the given
 * pager state with one large card per page. Clicks on the card and the card's own callbacks both
 * go to acardoCouponListener.
 */
package de.calrorix.meinbudni.ui.coupon.compose

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.coupon.AcardoCoupon
import de.calrorix.meinbudni.ui.coupon.compose.list.AcardoCouponListener
import de.calrorix.meinbudni.ui.coupon.compose.list.CouponCardLarge

@ExperimentalFoundationApi
internal class CouponPagerContent(
    private val pagerState: PagerState,
    private val list: List<Obnetia?>,
    private val acardoCouponListener: AcardoCouponListener
) {
    @Composable
    fun LazyItemScope.renderItem() {
        HorizontalPager(
            state = pagerState
        ) { page ->
            val coupon = list.getOrNull(page) as? AcardoCoupon ?: return@HorizontalPager
            CouponCardLarge(
                modifier = Modifier
                    .clickable {
                        acardoCouponListener.onCouponClicked(coupon)
                    }
                    .animateItemPlacement(tween(durationMillis = 500, easing = FastOutSlowInEasing)),
                coupon = coupon,
                listener = acardoCouponListener
            )
        }
    }
}
