package de.calrorix.meinbudni.ui.coupon.compose.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

/**
 * Auto-size text to fit within the given bounds, reducing fontSize by 10% on each layout pass
 * until the text no longer overflows its height.
 *
 * Drawing is held back until the text fits.
 *
 * @param style Font style, typically the same as MaterialTheme.typography but with default
 * text color set, eg.
 * style = MaterialTheme.typography.caption, color = MaterialTheme.colors.onPrimary
 */
@Composable
fun AutoSizeText(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip
) {

    // Both states are remembered without a key, so a new style or text keeps the shrunken size and
    // the drawn flag from earlier passes.
    var textStyle by remember { mutableStateOf(style) }
    var readyToDraw by remember { mutableStateOf(false) }

    Text(
        text = text,
        modifier = modifier.drawWithContent {
            // Text is laid out but hidden until a pass fits, so the oversized steps never show.
            if (readyToDraw) drawContent()
        },
        style = textStyle,
        maxLines = maxLines,
        overflow = overflow,
        onTextLayout = { textLayoutResult ->
            if (textLayoutResult.didOverflowHeight) {
                // Each overflowing pass scales the size by 0.9, e.g. 20sp, 18sp, 16.2sp, until the
                // height fits.
                textStyle = textStyle.copy(fontSize = textStyle.fontSize * 0.9)
            } else {
                readyToDraw = true
            }
        }
    )
}
