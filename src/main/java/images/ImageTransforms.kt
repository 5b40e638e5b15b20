/*
 * Sets the ImageView's scale type to centre crop as a side effect, then wraps the view in a plain
 * drawable target, so the loaded drawable is shown with that cropping.
 */
package images

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.target.ImageViewTarget

/**
 * Glide targets for header images.
 */
object ImageTransforms {

    /**
     * Shows the loaded drawable in [view], cropped to the view's width and height.
     */
    fun headerTransform(view: ImageView): ImageViewTarget<Drawable> {
        view.scaleType = ImageView.ScaleType.CENTER_CROP
        return DrawableImageViewTarget(view)
    }
}
