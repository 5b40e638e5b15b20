/*
 * Draws a centered page indicator that shows how many entries the list has and which page the
 * pager is on. It is meant to be called as a lazy list item above the pager that shares the same
 * state.
 */
package de.calrorix.meinbudni.ui.coupon.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.ui.coupon.compose.components.PageRow
import theme.themeColor4

/**
 * The count comes from list.size and the highlight comes from pagerState.currentPage. If the pager
 * is built over a different list, the two can disagree.
 */
@ExperimentalFoundationApi
internal class CouponCountHeader(
    private val list: List<Obnetia?>,
    private val pagerState: PagerState) {
    @Composable
    fun LazyItemScope.renderHeader() {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // Null entries still count toward list.size, so each one adds a position to the
            // indicator.
            PageRow(
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 16.dp)
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .align(Alignment.Center),
                count = list.size,
                currentPage = pagerState.currentPage,
                backgroundColor = MaterialTheme.colors.onPrimary,
                selectedColor = MaterialTheme.colors.themeColor4
            )
        }
    }
}
