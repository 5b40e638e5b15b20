package theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Title of a dialog: the bold primary font of the headlines, in the theme's second colour.
 */
@get:Composable
val Typography.dialogTitle: TextStyle
    get() = TextStyle(
        fontFamily = AppFonts.primary,
        fontWeight = FontWeight.Bold,
        fontSize = scaledTextUnit(20.sp),
        lineHeight = scaledTextUnit(28.sp),
        color = MaterialTheme.colors.themeColor2,
    )
