/*
 * Renders a QR code for a fixed 13-digit text through QrRenderer.render and inspects pixels of the
 * returned bitmap. The settings helper fixes the text and a style with blue as the painted colour
 * and white and black as edge inks. Only the size, the margin and whether the size is adjusted
 * vary between tests.
 */
package renderer

import android.graphics.Color
import app.qr2.QrSettings
import layout.SpacingConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QrRendererTest {

    private fun settings(size: Int, margin: Int, adjust: Boolean) = QrSettings().apply {
        text = "4011234567890"
        this.size = size
        this.margin = margin
        adjustSize = adjust
        style = SpacingConfig(paintedColor = Color.BLUE, markedEdgeInkColor = Color.WHITE, allEdgesInkColor = Color.BLACK)
    }

    // The margin is painted in the background colour, the top-left finder pattern in the dark one.
    @Test
    fun drawsMarginInBackgroundAndModulesInInkColours() {
        // With a 10 px margin, pixel (5,5) lies inside the margin, and (12,12) lies just past it
        // in the code's top-left corner.
        val bitmap = QrRenderer.render(settings(size = 250, margin = 10, adjust = false)).bitmap

        assertEquals(250, bitmap.width)
        assertEquals(Color.BLUE, bitmap.getPixel(5, 5))
        assertEquals(Color.BLACK, bitmap.getPixel(12, 12))
    }

    // Adjusting shrinks the image to whole pixels per module: 21 modules in 100 px give 4 px each.
    @Test
    fun adjustedSizeIsAWholeNumberOfPixelsPerModule() {
        // A margin of 0 means the whole bitmap width is modules, so the width itself must divide
        // by 21.
        val bitmap = QrRenderer.render(settings(size = 100, margin = 0, adjust = true)).bitmap

        assertTrue(bitmap.width <= 100)
        assertEquals(0, bitmap.width % 21)
    }
}
