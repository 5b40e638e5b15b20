/*
 * Holds a measured draw size and the bitmap rendered for it.
 */
package de.calrorix.meinbudni.ui.coupon.compose.components

import android.graphics.Bitmap
import androidx.compose.ui.geometry.Size

internal data class SizedImage(
	val size: Size = Size.Zero,
	val bitmap: Bitmap? = null,
)
