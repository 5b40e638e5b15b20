/*
 * Converts dp to pixels via the display density, truncating toward zero.
 */
package app.deeplink

import android.content.Context

object DimensionUtils {

    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Int = (dp * context.resources.displayMetrics.density).toInt()
}
