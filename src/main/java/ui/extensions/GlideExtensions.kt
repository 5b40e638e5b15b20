/*
 * Attaches brand placeholders to Glide requests and starts coroutine image loads into an
 * ImageSwitcher or ImageView, passing each launched Job to ImageLoadDisposable. Each load runs on
 * the main dispatcher. It waits for the view's measured size through Coil's ViewSizeResolver, asks
 * the app image loader to resize the URL to that width, then hands the result to Glide. Because
 * the coroutine is launched with exceptionHandler, failures while sizing or loading go to that
 * handler rather than to the scope's default.
 */
@file:JvmName("GlideExtensions")

package ui.extensions

import android.graphics.drawable.Drawable
import android.widget.ImageSwitcher
import android.widget.ImageView
import app.deeplink.BrandText
import coil.size.PixelSize
import coil.size.ViewSizeResolver
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import de.calrorix.meinbudni.BelreniaApplication
import imageloading.ImageLoadDisposable
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// unusedFlag is accepted but has no effect.
fun <T> RequestBuilder<T>.applyLoadingPlaceholder(unusedFlag: Boolean? = null): RequestBuilder<T> {
    return placeholder(BrandText.fallbackBackgroundRes())
}

// unusedFlag is accepted but has no effect.
@JvmOverloads
fun <T> RequestBuilder<T>.applyErrorPlaceholder(unusedFlag: Boolean? = null): RequestBuilder<T> {
    return placeholder(BrandText.teaserPlaceholderRes())
}

fun RequestManager.launchLoadIntoSwitcher(
    coroutineScope: CoroutineScope,
    exceptionHandler: CoroutineExceptionHandler,
    imageUrl: String,
    imageSwitcher: ImageSwitcher,
) = ImageLoadDisposable(coroutineScope.launch(exceptionHandler) {
    loadIntoSwitcher(imageUrl, imageSwitcher)
})

/**
 * Dispatchers.Main.immediate keeps view access on the main thread and skips a redispatch when the
 * caller is already there.
 */
private suspend fun RequestManager.loadIntoSwitcher(imageUrl: String, imageSwitcher: ImageSwitcher) =
    withContext(Dispatchers.Main.immediate) {
        // size() suspends until the switcher has been laid out; any result that is not a PixelSize
        // makes the cast throw, and that exception reaches exceptionHandler.
        val teaserWidth = ViewSizeResolver(imageSwitcher).size() as PixelSize

        val realImage = BelreniaApplication.appComponent.imageLoader.resize(imageUrl, teaserWidth.width)


        // The current child view is the target, but on success the listener hands the drawable to
        // the switcher instead.
        // (A shrunk no-argument option call here, taken as centerCrop: the image fills the switcher.)
        load(realImage).centerCrop().listener(object : RequestListener<Drawable> {
            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                auxiliarySignature: Target<Drawable>,
                dataSource: DataSource,
                isFirstResource: Boolean,
            ): Boolean {
                // ImageSwitcher puts the drawable into its next child and switches to it, so the
                // new image replaces the shown one with the switcher's animation.
                imageSwitcher.setImageDrawable(resource)

                // The switcher shows the drawable itself, so the target is skipped.
                return true
            }

            // Returning false leaves failure handling to Glide's normal path for the current
            // child.
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                auxiliarySignature: Target<Drawable>,
                isFirstResource: Boolean,
            ) = false
        }).into(imageSwitcher.currentView as ImageView)
    }

fun RequestManager.launchLoadIntoView(
    coroutineScope: CoroutineScope,
    exceptionHandler: CoroutineExceptionHandler,
    imageUrl: String,
    imageView: ImageView,
    placeholderRes: Int = BrandText.teaserPlaceholderRes(),
    onLoad: ((String) -> Unit)? = null,
) = ImageLoadDisposable(coroutineScope.launch(exceptionHandler) {
    loadIntoView(imageUrl, imageView, placeholderRes, onLoad)
})

private suspend fun RequestManager.loadIntoView(
    imageUrl: String,
    imageView: ImageView,
    placeholderRes: Int,
    onLoad: ((String) -> Unit)?,
) = withContext(Dispatchers.Main.immediate) {
    // As in the switcher load, this suspends until the view is measured, and only that width is
    // passed to the resizer.
    val teaserWidth = ViewSizeResolver(imageView).size() as PixelSize

    val realImage = BelreniaApplication.appComponent.imageLoader.resize(imageUrl, teaserWidth.width)

    // onLoad gets the resized URL before the request starts; a null result from resize makes the
    // assertion throw, and that exception goes to exceptionHandler.
    onLoad?.invoke(realImage!!)

    load(realImage).placeholder(placeholderRes).into(imageView)
}
