package theme

import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/**
 * Title of a dialog: the bold primary font of the headlines, in the theme's second colour, as
 * [bodyEmphasisStyle] gives it.
 */
@get:Composable
val Typography.dialogTitle: TextStyle
    get() = bodyEmphasisStyle
