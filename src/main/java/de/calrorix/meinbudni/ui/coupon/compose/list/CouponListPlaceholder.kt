/*
 * Shows one fixed-height card in place of the coupon list, with its body drawn by the shared
 * noCouponCardLambda. Its outer padding matches the coupon cards, so it lines up with them.
 */
package de.calrorix.meinbudni.ui.coupon.compose.list

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A full-width card of 168 dp height with 16 dp horizontal and 8 dp vertical padding and 4 dp
 * elevation; its content is the shared no-coupon card.
 * (Stood as the Java form the Compose compiler makes of this function; Java can't name the calls
 * it made, Card-F-jzlyU and the size and padding modifiers, so it is written in Kotlin.)
 */
@Composable
fun CouponListPlaceholder() {
    // The padding comes after the height, so the 168 dp includes the 8 dp margins above and below
    // and the visible card is 152 dp high.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(168.dp)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        shape = MaterialTheme.shapes.small,
        elevation = 4.dp,
        content = noCouponCardLambda
    )
}
