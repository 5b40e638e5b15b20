/*
 * Resets an ImageView to a brand drawable, first clearing its Glide request when a RequestManager
 * is given.
 */
@file:JvmName("ImageViewUtils")

package ui.extensions

import android.widget.ImageView
import app.deeplink.BrandText
import com.bumptech.glide.RequestManager

fun ImageView.clearImage(glide: RequestManager? = null) {
    glide?.clear(this)
    setImageResource(BrandText.fallbackBackgroundRes())
}

fun ImageView.clearImageWithErrorPlaceholder(glide: RequestManager) {
    glide.clear(this)
    setImageResource(BrandText.teaserPlaceholderRes())
}
