/*
 * Draws a small badge, "neu" by default: overline text in the surface color, centered in a box
 * with 4 dp rounded corners filled with get40 of the theme colors.
 */
package de.calrorix.meinbudni.ui.coupon.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import theme.get40

@Composable
fun NeuLabel(
    modifier: Modifier = Modifier,
    text: String = "neu"
) {
    // Clip comes before background, so the fill is cut to the rounded corners.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .background(color = get40(MaterialTheme.colors))
    ) {
        // The 3 dp bottom padding lifts the centered text slightly upward.
        Text(
            text = text,
            modifier = Modifier
                .padding(0.dp)
                .padding(bottom = 3.dp)
                .align(Alignment.Center),
            color = MaterialTheme.colors.surface,
            style = MaterialTheme.typography.overline
        )
    }
}
