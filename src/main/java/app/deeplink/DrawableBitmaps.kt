/*
 * Turns a drawable resource into a Google Maps BitmapDescriptor. A BitmapDrawable is wrapped from
 * its own bitmap. Any other drawable, such as a vector, is drawn at its intrinsic size onto a new
 * ARGB_8888 bitmap, which is then wrapped. The result is null when ContextCompat cannot load the
 * resource.
 */
@file:JvmName("DrawableBitmaps")

package app.deeplink

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

fun loadDrawableAsBitmap(context: Context, drawableRes: Int): BitmapDescriptor? {
    val drawable = ContextCompat.getDrawable(context, drawableRes)
    return when (drawable) {
        is BitmapDrawable -> BitmapDescriptorFactory.fromBitmap(drawable.bitmap)
        else ->
            drawable?.run {
                // A drawable's bounds start empty, so without this call draw() would paint nothing
                // onto the bitmap.
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                val bitmap =
                    Bitmap.createBitmap(
                        intrinsicWidth,
                        intrinsicHeight,
                        Bitmap.Config.ARGB_8888,
                    )
                draw(Canvas(bitmap))
                BitmapDescriptorFactory.fromBitmap(bitmap)
            }
    }
}
