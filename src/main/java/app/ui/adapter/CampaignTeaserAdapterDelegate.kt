/*
 * Renders Campaign items in a recycler list: the delegate claims every Campaign, inflates the
 * campaign teaser layout and passes each bind to its view holder. The holder starts the teaser
 * image load on its own main-thread scope and keeps the returned disposable, so a later bind or a
 * recycle can cancel a load still in flight. The key that the load reports is stored and handed to
 * the click listener together with the bound campaign and the image view. Load failures go to a
 * per-holder exception handler that clears the image and logs.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.BrandText
import app.deeplink.normalizeBrandName
import imageloading.ImageLoadDisposable
import logging.Logger
import com.bumptech.glide.RequestManager
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.startpage.remote.Campaign
import de.calrorix.meinbudni.ui.main.CampaignClickListener
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.plus
import ui.extensions.clearImage
import ui.extensions.launchLoadIntoView

class CampaignTeaserAdapterDelegate(
        private val onCampaignTeaserClickListener: CampaignClickListener,
        private val glide: RequestManager
) : AbsListItemAdapterDelegate<Campaign, Obnetia, CampaignTeaserAdapterDelegate.CampaignViewHolder>() {

    override fun isForViewType(item: Obnetia, items: MutableList<Obnetia>, position: Int): Boolean {
        return item is Campaign
    }

    public override fun onCreateViewHolder(parent: ViewGroup): CampaignViewHolder {
        return CampaignViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.teaser_campaign, parent, false),
                onCampaignTeaserClickListener, glide)
    }

    override fun onBindViewHolder(campaign: Campaign, viewHolder: CampaignViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(campaign)
    }

    /**
     * Cancels any running image load when the row leaves the screen, so a late result cannot land
     * in a row already reused for another campaign.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as CampaignViewHolder).cancelImageLoad()
    }

    class CampaignViewHolder(itemView: View,
                             private val onCampaignTeaserClickListener: CampaignClickListener,
                             private val glide: RequestManager)
        : RecyclerView.ViewHolder(itemView) {

        private var imageRequest: ImageLoadDisposable? = null

        private val imageView: ImageView = itemView.findViewById(R.id.teaserCampaignImageIv)
        private val headlineView: TextView = itemView.findViewById(R.id.teaserCampaignHeadlineTv)
        private val descriptionView: TextView = itemView.findViewById(R.id.teaserCampaignDescriptionTv)
        /**
         * Set on every bind; the click listener reads it, so a click only works once the holder
         * has been bound.
         */
        private lateinit var campaign: Campaign
        /**
         * Stays null until the load callback reports a key, and is reset on each bind so a click
         * never forwards the previous campaign's key.
         */
        private var imageLoadKey: String? = null

        private val coroutineScope = MainScope() + CoroutineName("CampaignTeaserAdapterDelegateViewHolder")
        private val exceptionHandler = CampaignCoroutineExceptionHandler(this)

        init {
            itemView.setOnClickListener { onCampaignTeaserClickListener.onCampaignClicked(campaign, imageView, imageLoadKey) }
        }

        fun bind(campaign: Campaign) {
            this.campaign = campaign

            // Cancel the previous request before starting a new one, so two loads never race for
            // the same reused image view.
            imageRequest?.cancel()
            imageLoadKey = null

            val imageURL = campaign.imageURL
            // With a null or empty URL the view is cleared instead of keeping the image of
            // whatever campaign the row showed before.
            if (!imageURL.isNullOrEmpty()) {
                imageRequest = glide.launchLoadIntoView(coroutineScope, exceptionHandler, imageURL, imageView,
                        BrandText.fallbackBackgroundRes()) { imageLoadKey = it }
            } else {
                imageView.clearImage(glide)
            }

            // the subline, if present, is appended to the headline
            var headline = campaign.headline
            // A blank subline is skipped; headline "Sommer" with subline "Sale" becomes "Sommer
            // Sale".
            if (!campaign.subline.isNullOrBlank()) {
                headline = headline + " " + campaign.subline
            }
            // A null headline leaves the text view with null text.
            headlineView.text = headline?.normalizeBrandName()

            descriptionView.text = campaign.description
        }

        /**
         * Unlike bind, this also drops the reference, so a later cancel does nothing.
         */
        fun cancelImageLoad() {
            imageRequest?.cancel()
            imageRequest = null
        }

        /**
         * Keeps a reference to its holder so a failed load can clear that holder's image with its
         * own Glide manager before the error is logged.
         */
        private class CampaignCoroutineExceptionHandler(
                private val holder: CampaignViewHolder
        ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                holder.imageView.clearImage(holder.glide)
                Logger.log(exception)
            }
        }

        companion object
    }
}
