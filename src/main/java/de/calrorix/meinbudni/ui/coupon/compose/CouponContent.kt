/*
 * Builds three renderer objects from the lists and the pager state and lays their output into one
 * LazyColumn. Once the state is Complete, a LaunchedEffect hands the view model to
 * DelayedHideEffect.
 */
package de.calrorix.meinbudni.ui.coupon.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.coupon.AcardoCoupon
import de.calrorix.meinbudni.ui.coupon.CouponViewModel2
import de.calrorix.meinbudni.ui.coupon.compose.list.AcardoCouponListener
import v4.LoginTeaserListener

/**
 * The coupon list: the highlighted coupons in a pager with their page dots above the other
 * teasers. Once the list is complete, the new-coupon markers are acknowledged after a moment.
 */
@ExperimentalFoundationApi
@Composable
fun CouponContent(
    uiState: State<CouponViewModel2.UiState>,
    coupons: List<Obnetia>,
    extraCouponList: List<Obnetia>,
    acardoCouponListener: AcardoCouponListener,
    loginTeaserListener: LoginTeaserListener,
    viewModel: CouponViewModel2,
) {
    // The page count is read through the lambda, so the pager follows the current size of coupons.
    val pagerState = rememberPagerState { coupons.size }
    val pagerContent = CouponPagerContent(pagerState, coupons, acardoCouponListener)
    val countHeader = CouponCountHeader(coupons, pagerState)
    val itemContent = CouponItemContent(extraCouponList, acardoCouponListener, loginTeaserListener)

    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // Without highlighted coupons, neither the pager nor its count header is emitted. For
        // example, 3 coupons and 5 teasers make 7 rows, while 0 coupons and 5 teasers make 5.
        if (coupons.isNotEmpty()) {
            item { with(pagerContent) { renderItem() } }
            item { with(countHeader) { renderHeader() } }
        }
        // Lazy list keys must be unique, so a uuid may appear only once in extraCouponList.
        items(
            count = extraCouponList.size,
            // A coupon keeps its key by uuid, so its row moves with it; other teasers are keyed
            // by position.
            key = IndexedKeyMapper({ index, item -> (item as? AcardoCoupon)?.uuid?.toString() ?: "teaser-$index" }, extraCouponList),
            contentType = IndexedContentTypeMapper(extraCouponList)
        ) { index ->
            with(itemContent) { renderItemContent(index) }
        }
    }

    // The effect restarts when coupons changes and is cancelled when the state leaves Complete,
    // since it then leaves the composition.
    if (uiState.value is CouponViewModel2.UiState.Complete) {
        LaunchedEffect(coupons) { DelayedHideEffect(viewModel) }
    }
}
