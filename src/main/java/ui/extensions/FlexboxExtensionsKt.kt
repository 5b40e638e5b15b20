/*
 * Tells whether an adapter position begins a new flex line after the current last line.
 */
package ui.extensions

import com.google.android.flexbox.FlexboxLayoutManager

fun FlexboxLayoutManager.isPositionAfterLastLine(position: Int): Boolean {
    if (position == 0) return true

    val lastFlexLine = flexLines.getOrNull(flexLines.size - 1)
    val firstIndex = lastFlexLine?.firstIndex ?: 0
    // Example: a last line with firstIndex 4 and itemCount 3 ends at 6, so only position 7 returns
    // true.
    val lastIndex = lastFlexLine?.let { it.itemCount + firstIndex - 1 } ?: -1

    return position == lastIndex + 1
}
