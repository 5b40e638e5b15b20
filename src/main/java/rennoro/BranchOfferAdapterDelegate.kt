/*
 * Turns the BranchOffer entries of a mixed Obnetia list into teaser cards in a RecyclerView. The
 * delegate claims only BranchOffer items, inflates the card layout, and hands binding and
 * recycling to the view holder. Each holder keeps its bound offer for clicks and shows the
 * headline and description. It runs one image load at a time on its own main-thread coroutine
 * scope, cancelling the previous load on rebind or recycle.
 */
package rennoro

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.BrandText
import com.bumptech.glide.RequestManager
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.branchoffer.BranchOffer
import de.calrorix.meinbudni.model.common.Obnetia
import ui.extensions.clearImage
import ui.extensions.launchLoadIntoView
import ui.extensions.setTextOrGone
import imageloading.ImageLoadDisposable
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.plus
import logging.Logger

class BranchOfferAdapterDelegate(
    private val glide: RequestManager,
    private val branchOfferClickListener: (BranchOffer) -> Unit
) : AbsListItemAdapterDelegate<BranchOffer, Obnetia, BranchOfferAdapterDelegate.BranchOfferViewHolder>() {

    override fun isForViewType(item: Obnetia, items: List<Obnetia>, position: Int): Boolean = item is BranchOffer

    override fun onBindViewHolder(
        item: BranchOffer,
        viewHolder: BranchOfferViewHolder,
        payloads: List<Any>
    ) = viewHolder.bind(item)

    /**
     * Stops the holder's pending image load once its view is recycled.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as BranchOfferViewHolder).unbind()
    }

    override fun onCreateViewHolder(parent: ViewGroup): BranchOfferViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.teaser_campaign, parent, false)
        return BranchOfferViewHolder(
            glide, view,
            branchOfferClickListener
        )
    }

    class BranchOfferViewHolder(
        private val glide: RequestManager,
        view: View,
        branchOfferClickListener: (BranchOffer) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        private val headlineView: TextView = itemView.findViewById(R.id.teaserCampaignHeadlineTv)
        private val descriptionView: TextView = itemView.findViewById(R.id.teaserCampaignDescriptionTv)
        private val imageView: ImageView = itemView.findViewById(R.id.teaserCampaignImageIv)
        private var imageRequest: ImageLoadDisposable? = null
        private val scope: CoroutineScope = MainScope() + CoroutineName("BranchOfferAdapterDelegateViewHolder")
        private var branchOffer: BranchOffer? = null

        /**
         * Passed along with each image load, so a failed load clears the image and is logged
         * instead of being rethrown.
         */
        private val exceptionHandler = ErrorHandler(CoroutineExceptionHandler, this)

        // Clears the image and logs the error when loading the image fails
        private class ErrorHandler(key: CoroutineContext.Key<*>, private val holder: BranchOfferViewHolder) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
            // Runs for an uncaught failure in a coroutine that carries this element. The holder
            // reference gives it the image view and the Glide manager.
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                holder.imageView.clearImage(holder.glide)
                Logger.e(exception)
            }
        }

        init {
            view.setOnClickListener {
                // The offer is read at click time, so a click reports whichever item was bound
                // last. Before any bind, a click does nothing.
                branchOffer?.let {
                    branchOfferClickListener(it)
                }
            }
        }

        fun bind(item: BranchOffer) {
            branchOffer = item

            // For headline "Angebot" and subline "Nord" the shown text is "Angebot Nord". A blank
            // or null subline leaves the headline as it is.
            var headline = item.headline
            // add a space between headline and subline if there is a subline
            if (!item.subline.isNullOrBlank()) {
                headline = "$headline ${item.subline}"
            }
            headlineView.setTextOrGone(
                headline?.let { BrandText.normalizeBrandName(it) }
            )

            descriptionView.text = item.description
            // Cancels the load started for the previously bound item, so it does not keep running
            // for this view.
            imageRequest?.cancel()
            val imageUrl = item.image?.imageURL
            if (imageUrl != null) {
                imageRequest = glide.launchLoadIntoView(
                    scope,
                    exceptionHandler,
                    imageUrl,
                    imageView,
                    BrandText.fallbackBackgroundRes()
                )
            } else {
                // With no URL the image is cleared, so a reused view does not keep the previous
                // item's picture.
                imageView.clearImage(glide)
            }
        }

        fun unbind() {
            // Dropping the reference leaves the next bind with no old request to cancel.
            imageRequest?.cancel()
            imageRequest = null
        }

        companion object
    }
}
