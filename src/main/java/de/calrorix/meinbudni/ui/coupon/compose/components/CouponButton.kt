/*
 * Thin wrapper over the Material Button: the caller's modifier and click go straight through, and
 * the label takes the button's content colour and text style.
 */
package de.calrorix.meinbudni.ui.coupon.compose.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The rounded action button of a coupon card, showing [label].
 */
@Composable
fun CouponButton(
    onClick: () -> Unit,
    label: String,
    modifier: Modifier = Modifier,
) {
    Button(onClick = onClick, modifier = modifier, shape = RoundedCornerShape(20.dp)) {
        Text(text = label)
    }
}
