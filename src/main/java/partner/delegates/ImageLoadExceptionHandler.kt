/*
 * Coroutine exception handler for partner detail logo loads: any uncaught failure clears the row's
 * logo image through Glide and then logs the throwable.
 */
package partner.delegates

import app.binding.TeaserPartnerDetailBinding
import com.bumptech.glide.RequestManager
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import logging.Logger
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

/**
 * It registers under the CoroutineExceptionHandler key, so adding it to a launch context replaces
 * any handler already there.
 */
class ImageLoadExceptionHandler(
    val glide: RequestManager,
    val holder: AdapterDelegateViewBindingViewHolder<Any, TeaserPartnerDetailBinding>
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        glide.clear(holder.binding.logoImage)
        Logger.instance.logError(exception)
    }
}
