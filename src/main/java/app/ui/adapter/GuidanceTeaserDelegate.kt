/*
 * Binds one guidance teaser card: title, short description, a resized icon loaded with Glide, a
 * content button and an underlined info link. The delegate inflates the card layout and builds
 * holders that share the Glide manager, LinkListener and ShopUrls instance it was given. bind sets
 * the visibility of the icon, button and info link in both branches, so a reused holder never
 * keeps the previous item's visibility state. recycle clears the icon load.
 */
package app.ui.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.BrandText
import app.deeplink.ShopUrls
import com.bumptech.glide.RequestManager
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.startpage.remote.Guidance
import de.calrorix.meinbudni.ui.main.LinkListener
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ui.extensions.applyLoadingPlaceholder

class GuidanceTeaserDelegate(
    private val glide: RequestManager,
    private val onGuidanceTeaserClickListener: LinkListener,
    private val itsImageResizer: ShopUrls
) : AbsListItemAdapterDelegate<Guidance, Any, GuidanceTeaserDelegate.GuidanceTeaserViewHolder>() {

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Guidance
    }

    override fun onCreateViewHolder(parent: ViewGroup): GuidanceTeaserViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.teaser_guidance, parent, false)
        return GuidanceTeaserViewHolder(itemView, glide, onGuidanceTeaserClickListener, itsImageResizer)
    }

    override fun onBindViewHolder(guidance: Guidance, viewHolder: GuidanceTeaserViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(guidance)
    }

    /**
     * The delegates manager routes only this delegate's view type here, so the cast holds.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as GuidanceTeaserViewHolder
        viewHolder.recycle()
    }

    class GuidanceTeaserViewHolder(
        itemView: View,
        private val glide: RequestManager,
        private val onGuidanceTeaserClickListener: LinkListener,
        private val itsImageResizer: ShopUrls
    ) : RecyclerView.ViewHolder(itemView) {

        private val titleView: TextView
        private val descriptionView: TextView
        private val iconView: ImageView
        private val contentButton: Button
        private val infoLinkView: TextView
        private val logoView: ImageView
        /**
         * The size in pixels passed to buildStoreUrl when requesting the icon.
         */
        private val iconSize: Int = itemView.resources.getDimensionPixelSize(R.dimen.guidance_teaser_icon_size)

        init {
            titleView = itemView.findViewById(R.id.teaserGuidanceHeadlineTv)
            descriptionView = itemView.findViewById(R.id.teaserGuidanceDescriptionTv)
            iconView = itemView.findViewById(R.id.teaserGuidanceIconIv)
            contentButton = itemView.findViewById(R.id.teaserGuidanceContentBtn)
            infoLinkView = itemView.findViewById(R.id.teaserGuidanceAllInfoBtn)
            logoView = itemView.findViewById(R.id.teaserGuidanceLogoIv)
            // The logo does not depend on the item, so it is set once per holder rather than on
            // every bind.
            logoView.setImageResource(BrandText.guidanceLargeRes())
        }

        fun bind(guidance: Guidance) {
            titleView.text = guidance.title

            descriptionView.text = guidance.shortDescription

            // A missing icon URL makes the view INVISIBLE rather than GONE, which keeps its space
            // reserved in the card layout.
            val iconUrl = guidance.shadowIcon?.url
            if (iconUrl != null) {
                iconView.visibility = View.VISIBLE
                // The icon URL goes through buildStoreUrl with iconSize before Glide loads it.
                val target = glide.load(itsImageResizer.buildStoreUrl(iconUrl, iconSize))
                    .applyLoadingPlaceholder()
                    .into(iconView)
                if (target == null) {
                    iconView.visibility = View.INVISIBLE
                }
            } else {
                iconView.visibility = View.INVISIBLE
            }

            val contentButtonText = guidance.button
            if (contentButtonText?.text != null) {
                contentButton.visibility = View.VISIBLE
                contentButton.text = contentButtonText.text
                // The listener is replaced on every bind, so it refers to the current guidance. It
                // calls onLinkClicked only when both title and slug are non-null; otherwise the
                // click does nothing.
                contentButton.setOnClickListener {
                    guidance.title?.let { title ->
                        guidance.slug?.let { slug ->
                            onGuidanceTeaserClickListener.onLinkClicked(
                                title,
                                slug
                            )
                        }
                    }
                }
            } else {
                contentButton.visibility = View.INVISIBLE
            }

            val infoLink = guidance.infoLink
            if (infoLink?.text != null) {
                infoLinkView.text = infoLink.text
                // OR-ing the flag adds the underline without removing other paint flags, and
                // repeated binds leave it set rather than toggling it.
                infoLinkView.paintFlags = infoLinkView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                // A null url makes the click a no-op; the title is passed even when it is null.
                infoLinkView.setOnClickListener {
                    infoLink.url?.let { url ->
                        onGuidanceTeaserClickListener.onInfoLinkClicked(
                            url,
                            guidance.title
                        )
                    }
                }
                infoLinkView.visibility = View.VISIBLE
            } else {
                infoLinkView.visibility = View.INVISIBLE
            }
        }

        fun recycle() {
            // Clearing cancels any pending icon load and releases the image, so a late load cannot
            // land in a reused view.
            glide.clear(iconView)
        }

    }

}
