/*
 * Glide passes the decoded bitmap to transform, which returns it unchanged and only reads its last
 * row to pick a colour. That colour's fade is then posted to the view's background on the main
 * thread. equals, hashCode and the disk cache key decide when Glide treats two instances as the
 * same transformation.
 */
package imageloading

import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Leaves the image as it is and gives [gradientView] a gradient from the colour of the image's
 * bottom edge to transparent, so text laid over the image's lower end stays readable.
 */
class GradientTransformation(private val gradientView: View) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val color = bottomEdgeColor(toTransform)
        // Glide transforms off the main thread; the view is changed on it.
        Handler(Looper.getMainLooper()).post {
            // BOTTOM_TOP puts the first colour at the bottom. Masking with 0x00ffffff keeps the
            // red, green and blue but sets alpha to zero, so the top end is clear.
            gradientView.background = GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                intArrayOf(color, color and 0x00ffffff)
            )
        }
        return toTransform
    }

    /**
     * The average colour of the bitmap's last row.
     */
    private fun bottomEdgeColor(bitmap: Bitmap): Int {
        val width = bitmap.width
        val row = IntArray(width)
        // Reads the single row at y = height - 1 into row with stride width. For the two pixels
        // 0xFF102030 and 0xFF304050 the averages give 0xFF203040. The source alpha is ignored and
        // the result is always opaque.
        bitmap.getPixels(row, 0, width, 0, bitmap.height - 1, width, 1)
        var r = 0L
        var g = 0L
        var b = 0L
        for (pixel in row) {
            r += (pixel shr 16) and 0xff
            g += (pixel shr 8) and 0xff
            b += pixel and 0xff
        }
        val n = Math.max(width, 1)
        return (0xff shl 24) or ((r / n).toInt() shl 16) or ((g / n).toInt() shl 8) or (b / n).toInt()
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean = other is GradientTransformation && other.gradientView === gradientView

    override fun hashCode(): Int = ID.hashCode()

    private companion object {
        const val ID = "imageloading.GradientTransformation"
    }
}
