/*
 * Each call builds new options: centre-crop to the target's size, and a disk cache of the
 * transformed resource rather than the source data.
 */
package imageloading

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/**
 * Glide options of the header images (feedback screens): cropped to fill the header, cached in
 * their loaded form.
 */
object RequestOptionsFactory {

    fun create(): RequestOptions = RequestOptions()
        .centerCrop()
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
}
