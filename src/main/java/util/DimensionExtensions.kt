package util

import android.content.Context
import app.deeplink.DimensionUtils

/**
 * This value in dp as whole pixels of the context's display.
 */
fun Int.dpToPx(context: Context): Int = DimensionUtils.dpToPx(this, context)
