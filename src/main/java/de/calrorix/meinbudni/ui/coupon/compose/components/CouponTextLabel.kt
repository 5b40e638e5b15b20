/*
 * Renders one Text whose badge look comes only from its modifier chain and whose size the caller
 * can change through fontSize and lineHeight.
 */
package de.calrorix.meinbudni.ui.coupon.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.get40

/**
 * A short text ("12 %" unless given) on a rounded label of the theme's badge colour. The
 * background is applied before the padding, so the rounded 6 dp shape also covers the 6 dp
 * horizontal and 2 dp vertical inset.
 * (Stood as the Java form the Compose compiler makes of this function; Java can't name the calls
 * it made, Text-fLXpl1I, background-bw27NRU, TextStyle.copy and the sp/dp units, so it is written
 * in Kotlin. Its label colour, AppThemeKt.labelBackground(colors), is the badge colour get40.)
 */
@Composable
fun CouponTextLabel(
    modifier: Modifier = Modifier,
    text: String = "12 %",
    fontSize: TextUnit = 18.sp,
    lineHeight: TextUnit = 24.sp
) {
    // The caller's modifier comes first, so its padding sits outside the badge. With the defaults,
    // the label is one 24 sp line tall plus 4 dp of vertical padding, whatever size the theme's h6
    // has.
    Text(
        text = text,
        modifier = modifier
            .background(get40(MaterialTheme.colors), RoundedCornerShape(6.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp),
        // The text colour is forced through the style copy.
        style = MaterialTheme.typography.h6.copy(
            color = Color.LightGray,
            fontSize = fontSize,
            lineHeight = lineHeight
        )
    )
}
