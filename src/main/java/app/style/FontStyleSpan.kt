/*
 * Span that draws and measures text in a given typeface, faking bold or italic when the paint's
 * current style asks for one that the typeface lacks.
 */
package app.style

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class FontStyleSpan(private val newType: Typeface) : TypefaceSpan("sans-serif") {
    private fun applyTypeface(paint: Paint, typeface: Typeface) {
        // styles requested by the paint but missing in the new typeface are emulated
        val style = (paint.typeface?.style ?: 0) and typeface.style.inv()

        // Example: paint bold-italic (3), typeface bold (1): 3 and not 1 = 2, so only italic is
        // emulated.
        if (style and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }

        if (style and Typeface.ITALIC != 0) {
            paint.textSkewX = -0.25f
        }

        paint.typeface = typeface
    }

    override fun updateDrawState(ds: TextPaint) {
        applyTypeface(ds, newType)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint, newType)
    }
}
