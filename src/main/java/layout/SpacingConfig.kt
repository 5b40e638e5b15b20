package layout

import android.graphics.Color

/**
 * Colours of a rendered QR code: [paintedColor] fills the background, [markedEdgeInkColor] the
 * light modules and [allEdgesInkColor] the dark modules.
 */
class SpacingConfig(
    var paintedColor: Int = Color.WHITE,
    var markedEdgeInkColor: Int = Color.WHITE,
    var allEdgesInkColor: Int = Color.BLACK,
)
