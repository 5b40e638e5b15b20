package app.theme

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import theme.themeColor1

/**
 * The colour of a voucher's amount: the theme's first colour, as on the voucher card.
 */
@Composable
fun Colors.couponAmountColor(): Color = themeColor1
