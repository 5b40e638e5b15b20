/*
 * Builds an adapter delegate that shows a Partner teaser with the company name, benefit text and
 * header image, and forwards clicks to a PartnerClickListener. For each view holder, the setup
 * block creates one coroutine scope, one error handler and two pieces of mutable state that bind
 * and onViewRecycled share. These are the pending image-load disposable and the resized image URL
 * reported by the loader, which the click handler passes on.
 */
package app.ui.adapter

import app.binding.TeaserPartnerBinding

import ui.adapters.ClusterType

import ui.extensions.clearImageWithErrorPlaceholder
import ui.extensions.launchLoadIntoView
import ui.extensions.setTextOrInvisible

import imageloading.ImageLoadDisposable

import logging.Logger

import android.view.View

import com.bumptech.glide.RequestManager
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.remote.Partner
import de.calrorix.meinbudni.ui.main.PartnerClickListener

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.plus

object PartnerTeaserDelegate {
    private fun applyPartnerClusterWidth(view: View, wrapperType: ClusterType) {
        // Only the partner cluster gets a fixed width from resources. Other cluster types keep the
        // width from the inflated layout.
        if (wrapperType == ClusterType.PARTNER_CLUSTER) {
            view.layoutParams.width = view.resources.getDimensionPixelSize(R.dimen.partner_cluster_module_partner_teaser_width)
        }
    }

    fun create(
        listener: PartnerClickListener,
        glide: RequestManager,
        wrapperType: ClusterType
    ) =
        adapterDelegateViewBinding<Partner, Any, TeaserPartnerBinding>(
            { layoutInflater, root -> TeaserPartnerBinding.inflate(layoutInflater, root, false) }
        ) {
            // Set by the image-load callback and read on click. It stays null until a load reports
            // a URL, so a click before that passes null.
            var itsResizeImageUrlByWidth: String? = null
            applyPartnerClusterWidth(binding.root, wrapperType)
            itemView.setOnClickListener { view ->
                listener.onPartnerClicked(
                    item,
                    null,
                    binding.partnerIcon,
                    itsResizeImageUrlByWidth
                )
            }

            val coroutineScope = MainScope() + CoroutineName("partnerTeaserAdapterDelegate")

            // When a load fails, the icon falls back to the error placeholder and the exception is
            // logged.
            val exceptionHandler = CoroutineExceptionHandler { _, exception ->
                binding.partnerIcon.clearImageWithErrorPlaceholder(glide)
                Logger.log(exception)
            }

            var loadImageViewDisposable: ImageLoadDisposable? = null

            bind {
                binding.titleText.setTextOrInvisible(item.company)
                binding.benefitText.setTextOrInvisible(item.header)

                // A rebind disposes the previous item's pending load and forgets its URL, so
                // neither carries over to the newly bound item.
                loadImageViewDisposable?.dispose()
                itsResizeImageUrlByWidth = null

                val headerImage = item.headerImage
                if (headerImage != null) {
                    // load the partner header image
                    loadImageViewDisposable = glide.launchLoadIntoView(
                        coroutineScope,
                        exceptionHandler,
                        headerImage,
                        binding.partnerIcon
                    ) { itsResizeImageUrlByWidth = it }
                } else {
                    // clear image view and apply error placeholder
                    binding.partnerIcon.clearImageWithErrorPlaceholder(glide)
                }
            }
            // Recycling disposes the load and clears the Glide request on the icon, so the pooled
            // view keeps no stale image.
            onViewRecycled {
                loadImageViewDisposable?.dispose()
                loadImageViewDisposable = null
                glide.clear(binding.partnerIcon)
            }
        }
}
