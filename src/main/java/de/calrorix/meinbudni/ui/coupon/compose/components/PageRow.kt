/*
 * Draws a page indicator from plain values with no pager state of its own; the caller passes the
 * page count and the current page.
 */
package de.calrorix.meinbudni.ui.coupon.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * One dot per page in a row; the dot of [currentPage] takes [selectedColor], the others
 * [backgroundColor].
 */
@Composable
fun PageRow(
    modifier: Modifier = Modifier,
    count: Int,
    currentPage: Int,
    backgroundColor: Color,
    selectedColor: Color,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A count of 0 draws nothing, and a currentPage outside 0 until count highlights no dot.
        // For example, with count 4 and currentPage 2 the third dot is selected, and the row is 4
        // × 8 + 3 × 6 = 50 dp wide.
        repeat(count) { page ->
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .clip(CircleShape)
                    .background(if (page == currentPage) selectedColor else backgroundColor)
            )
        }
    }
}
