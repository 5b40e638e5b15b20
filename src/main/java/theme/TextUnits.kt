/*
 * Caps Compose text scaling: it reads fontScale from LocalDensity and shrinks the sp value so the
 * drawn size is what a 1.3 scale would give.
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.unit.sp

/** Above this system font scale, text sizes stop growing. */
private const val MAX_FONT_SCALE = 1.3f

/**
 * [size] as it follows the system font scale, but no further than [MAX_FONT_SCALE]: at a font
 * scale of 2, 10.sp is drawn as large as 13.sp at scale 1, so fixed-height layouts keep their
 * text.
 */
@Composable
fun scaledTextUnit(size: TextUnit): TextUnit {
    val fontScale = LocalDensity.current.fontScale
    // TextUnit.Unspecified passes through unchanged, as do scales up to 1.3.
    if (!size.isSpecified || fontScale <= MAX_FONT_SCALE) return size
    // At scale 1.5, 16.sp becomes about 13.87.sp, drawn as 20.8, the same as 16 × 1.3.
    return (size.value * MAX_FONT_SCALE / fontScale).sp
}
