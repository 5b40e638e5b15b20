/*
 * On every composition, reads two colours from resources and the primary colour from the Material
 * theme, then maps them onto the Material 3 switch colours.
 */
package de.calrorix.meinbudni.ui.coupon.compose.components

import androidx.compose.foundation.background
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import de.calrorix.meinbudni.R

/**
 * The coupon's switch on an alabaster background: the track is the theme's primary colour when
 * on and pinkish grey when off. Without a callback the switch still toggles visually, but the new
 * value is ignored.
 * (Stood as the Java form the Compose compiler makes of this function; Java can't name the calls
 * it made, colorResource-WaAFU9c, SwitchDefaults.colors-V1nXRL4 and Color.copy-wmQWz5c, so it is
 * written in Kotlin.)
 */
@Composable
fun CouponSwitch(
    modifier: Modifier = Modifier,
    checked: Boolean,
    enabled: Boolean = true,
    onCheckedChange: (Boolean) -> Unit = {}
) {
    // Used both as background and as thumb colour, so the thumb blends into the area around the
    // track.
    val whiteAlabaster = colorResource(R.color.white_alabaster)
    val primary = MaterialTheme.colors.primary
    val greyCc = colorResource(R.color.pinkish_grey)
    // The thumb is alabaster in every listed state and the unchecked border matches the
    // background, so only the track colour tells on from off. The thumb of a disabled switch that
    // is on is left to SwitchDefaults.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier.background(whiteAlabaster),
        enabled = enabled,
        colors = SwitchDefaults.colors(
            checkedThumbColor = whiteAlabaster,
            checkedTrackColor = primary,
            uncheckedThumbColor = whiteAlabaster,
            uncheckedTrackColor = greyCc,
            uncheckedBorderColor = whiteAlabaster,
            // A disabled switch that is on shows the primary colour at 40 % alpha.
            disabledCheckedTrackColor = primary.copy(alpha = 0.4f),
            disabledUncheckedThumbColor = whiteAlabaster,
            disabledUncheckedTrackColor = greyCc,
            disabledUncheckedBorderColor = whiteAlabaster
        )
    )
}
