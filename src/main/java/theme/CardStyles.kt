package theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Running text on a card: the medium secondary font in the theme's second colour.
 */
@Composable
fun Typography.cardTextStyle(): TextStyle = TextStyle(
    fontFamily = AppFonts.secondary,
    fontWeight = FontWeight.Medium,
    fontSize = scaledTextUnit(16.sp),
    lineHeight = scaledTextUnit(22.sp),
    color = MaterialTheme.colors.themeColor2,
)

/**
 * Tone 40 of the theme's palette, the strong tone of the primary colour: the background of small
 * badges, with surface-coloured text on it.
 */
@Composable
fun get40(colors: Colors): Color = colors.primary
