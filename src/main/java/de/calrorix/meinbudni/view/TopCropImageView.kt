/*
 * Scales the image so that its width fills the view and anchors it at the top-left, so any extra
 * height is cut off at the bottom. The matrix is recomputed after each size, frame and image
 * change, since each of these can change the view width or the drawable.
 */
package de.calrorix.meinbudni.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

class TopCropImageView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : AppCompatImageView(context, attrs, defStyleAttr) {
        private fun applyTopCropMatrix() {
            val d = drawable
            // Skipped until a drawable is set and layout has given a non-zero width; a later size
            // or frame change then applies it.
            if (d != null && width > 0) {
                val m: Matrix = imageMatrix
                // Scale is uniform about (0, 0); e.g. a 540 x 800 drawable in a 1080 x 900 view
                // gets scale 2, becomes 1080 x 1600, and only its top 900 px are shown.
                val scale = width.toFloat() / d.intrinsicWidth.toFloat()
                m.setScale(scale, scale, 0f, 0f)
                imageMatrix = m
                scaleType = ImageView.ScaleType.MATRIX
            }
        }

        override fun onSizeChanged(
            w: Int,
            h: Int,
            oldw: Int,
            oldh: Int,
        ) {
            super.onSizeChanged(w, h, oldw, oldh)
            applyTopCropMatrix()
        }

        override fun setFrame(
            l: Int,
            t: Int,
            r: Int,
            b: Int,
        ): Boolean {
            val changed = super.setFrame(l, t, r, b)
            applyTopCropMatrix()
            return changed
        }

        override fun setImageBitmap(bm: Bitmap) {
            super.setImageBitmap(bm)
            applyTopCropMatrix()
        }

        override fun setImageDrawable(drawable: Drawable?) {
            super.setImageDrawable(drawable)
            applyTopCropMatrix()
        }

        override fun setImageResource(resId: Int) {
            super.setImageResource(resId)
            applyTopCropMatrix()
        }

        override fun setImageURI(uri: Uri?) {
            super.setImageURI(uri)
            applyTopCropMatrix()
        }
    }
