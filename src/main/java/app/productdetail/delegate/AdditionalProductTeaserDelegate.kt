/*
 * Binds a single priced-product teaser row: the delegate inflates the layout and builds a holder,
 * and the holder shows the name, trade description, guidance icons, a resized product image and a
 * biocide label. onBindViewHolder stores the item in the holder before anything else, because both
 * the click listener and bindTeaser read it from there. The payloads decide between a full bind
 * and no bind at all. onViewRecycled resets the image view through clearImageWithErrorPlaceholder
 * before the holder is reused.
 */
package app.productdetail.delegate

import teaser.TeaserPayloads.TeaserUpdateType
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import de.calrorix.meinbudni.R
import app.deeplink.ShopUrls
import app.tracking.TrackingPages
import de.calrorix.meinbudni.model.common.PricedProduct
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.ui.common.GuidanceSystemLayout
import ui.extensions.applyLoadingPlaceholder
import ui.extensions.clearImageWithErrorPlaceholder
import ui.extensions.setTextOrInvisible
import de.calrorix.meinbudni.ui.main.ProductClickListener

internal class AdditionalProductTeaserDelegate(
    private val onProductTeaserClickListener: ProductClickListener,
    private val itsImageResizer: ShopUrls,
    private val glide: RequestManager
) : AbsListItemAdapterDelegate<PricedProduct, Any, AdditionalProductTeaserDelegate.AdditionalProductTeaserHolder>() {

    public override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return true
    }

    public override fun onBindViewHolder(
        item: PricedProduct,
        holder: AdditionalProductTeaserHolder,
        payloads: MutableList<Any>
    ) {
        // This must run before any binding or click: product is lateinit, and reading it while
        // unset throws.
        holder.product = item
        // Rebinds only for UPDATE_ITEM payloads; without usable payloads the teaser is bound fully.
        (payloads.firstOrNull() as? List<*>)?.filterIsInstance<TeaserUpdateType>()?.takeIf { it.isNotEmpty() }?.forEach {
            // Each UPDATE_ITEM entry triggers a full bind, so [[UPDATE_ITEM, UPDATE_ITEM]] binds
            // twice. A non-empty list that holds only other values makes forEach return Unit, so
            // the elvis fallback is skipped and nothing is rebound. An empty payload list, or one
            // whose first entry is not a list or holds no TeaserUpdateType, reaches
            // holder.bindTeaser().
            when(it) {
                TeaserUpdateType.UPDATE_ITEM -> {
                    holder.bindTeaser()
                }
                // The other partial updates touch nothing this teaser shows.
                else -> {}
            }
        } ?: holder.bindTeaser()
    }

    public override fun onCreateViewHolder(parent: ViewGroup): AdditionalProductTeaserHolder {
        return AdditionalProductTeaserHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.teaser_additional_product, parent, false),
            onProductTeaserClickListener,
            itsImageResizer,
            glide
        )
    }

    /**
     * The cast assumes every holder routed here was built by onCreateViewHolder above; any other
     * holder type throws ClassCastException.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as AdditionalProductTeaserHolder).reloadProductImage()
    }

    class AdditionalProductTeaserHolder(
        itemView: View,
        onProductTeaserClickListener: ProductClickListener,
        private val itsImageResizer: ShopUrls,
        private val glide: RequestManager
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Set by onBindViewHolder. The click listener reads it at click time, so it reports the
         * most recently bound product.
         */
        lateinit var product: PricedProduct
        /**
         * Each lookup uses !!, so a layout missing one of these ids fails when the holder is
         * created, not when it is bound.
         */
        private val displayNameTv: TextView = itemView.findViewById<TextView>(R.id.teaserAdditionalProductDisplayNameTv)!!
        private val tradeDescriptionTv: TextView = itemView.findViewById<TextView>(R.id.teaserAdditionalProductTradeDescriptionTv)!!
        private val guidanceSystemLayout: GuidanceSystemLayout = itemView.findViewById<GuidanceSystemLayout>(R.id.teaserAdditionalProductGuidanceSystemGsl)!!
        private val productImageView: ImageView = itemView.findViewById<ImageView>(R.id.teaserAdditionalProductImageIv)!!
        /**
         * Read once per holder and passed as the size argument to buildStoreUrl on every bind.
         */
        private val imageSizePx = itemView.resources.getDimensionPixelSize(R.dimen.additional_product_teaser_image_size)
        private val biocideTv: TextView = itemView.findViewById<TextView>(R.id.teaserAdditionalProductBiocideTv)!!

        init {
            itemView.setOnClickListener {
                onProductTeaserClickListener.onProductClicked(
                    product,
                    TrackingPages.similarProductsPage(product)
                )
            }
        }

        fun bindTeaser() {
            displayNameTv.text = product.displayName
            tradeDescriptionTv.setTextOrInvisible(product.tradeDescription)
            // When shown, the icons come from product.sustainable and a fixed false second flag;
            // otherwise the whole layout is set to gone.
            if(product.showGuidanceSystem) {
                guidanceSystemLayout.updateGuidanceIcons(product.sustainable, false)
            } else {
                guidanceSystemLayout.isGone = true
            }
            // A null list or an empty list gives null, which skips loading and takes the else
            // branch that clears the image with the error-placeholder helper.
            val imageUrl = product.imageURLs?.firstOrNull()
            if (imageUrl != null
                && glide
                    .load(itsImageResizer.buildStoreUrl(imageUrl, imageSizePx))
                    .applyLoadingPlaceholder()
                    .into(productImageView) != null
            ) {
                // isBiocide is nullable, so only an explicit true shows the label; false or null
                // make it invisible, and it still keeps its space in the layout.
                biocideTv.isInvisible = !(product.isBiocide == true)
            } else {
                productImageView.clearImageWithErrorPlaceholder(glide)
                biocideTv.isInvisible = !(product.isBiocide == true)
            }
        }

        fun reloadProductImage() {
            productImageView.clearImageWithErrorPlaceholder(glide)
        }
    }

}
