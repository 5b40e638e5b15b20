/*
 * Draws a perforation-like row of equal rectangles on a Canvas. The row starts at the left edge
 * and repeats every stripe width plus gap until the canvas width is used up.
 */
package de.calrorix.meinbudni.ui.coupon.compose.components

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * A row of stripes across the full width: each stripe [stripWidth] wide and [stripHeight] high,
 * [gapWidth] apart, like the perforation of a coupon.
 */
@Composable
fun StripeBar(
    stripColor: Color,
    stripWidth: Dp,
    gapWidth: Dp,
    stripHeight: Dp,
    modifier: Modifier = Modifier,
) {
    Canvas(modifier = modifier) {
        val width = stripWidth.toPx()
        val step = width + gapWidth.toPx()
        // A stripe taller than the canvas is cut to the canvas height.
        val height = stripHeight.toPx().coerceAtMost(size.height)
        var x = 0f
        while (x < size.width) {
            // The last stripe is narrowed to the width that is left. On a 100 px canvas with 8 px
            // stripes and 4 px gaps, x runs 0, 12 … 96, and the stripe at 96 is 4 px wide.
            drawRect(
                color = stripColor,
                topLeft = Offset(x, 0f),
                size = Size(width.coerceAtMost(size.width - x), height)
            )
            x += step
        }
    }
}
