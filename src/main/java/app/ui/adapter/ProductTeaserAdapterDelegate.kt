/*
 * Renders priced products as teaser cards in a RecyclerView through an adapter delegate. The
 * delegate inflates the card, reshapes it once for the upselling cluster when asked, and sends
 * each bind either to a full bind or to partial updates named by TeaserPayloads. Each ViewHolder
 * holds the current item, sets its click listeners once at creation, and loads the first product
 * image through Glide in a coroutine scope it owns. A custom exception handler swaps in an error
 * placeholder and logs when a load fails, and onViewRecycled cancels the pending load.
 */
package app.ui.adapter

import app.activitytracking.TrackingMetaData
import ui.adapters.ClusterType
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.PricedProduct
import de.calrorix.meinbudni.model.common.ShoppingListProduct
import de.calrorix.meinbudni.model.productdetail.ProductDetail
import de.calrorix.meinbudni.ui.common.GuidanceSystemLayout
import de.calrorix.meinbudni.ui.main.ProductClickListener
import app.deeplink.ShopFormatter
import app.deeplink.ProductFormatter.formatBasePrice
import app.deeplink.ProductFormatter.formatContents
import app.deeplink.ProductFormatter.formatEuroAmount
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ui.extensions.applyTextStyle
import ui.extensions.clearImageWithErrorPlaceholder
import ui.extensions.launchLoadIntoView
import ui.extensions.setMargins
import ui.extensions.setTextOrGone
import ui.extensions.setTextOrInvisible
import ui.extensions.withProductTracking
import imageloading.ImageLoadDisposable
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.plus
import logging.Logger
import teaser.TeaserPayloads

/**
 * Adapter delegate for the product teaser layout.
 */
class ProductTeaserAdapterDelegate(
    private val onProductTeaserClickListener: ProductClickListener,
    private val glide: RequestManager,
    private val wrapperType: ClusterType = ClusterType.NONE,
    private val clickAction: TrackingMetaData? = null
) : AbsListItemAdapterDelegate<PricedProduct, Any, ProductTeaserAdapterDelegate.ViewHolder>() {

    /**
     * Rejects every item that is a ProductDetail, even one that is also a PricedProduct.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean =
        item is PricedProduct && item !is ProductDetail


    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.teaser_product, parent, false)
        // Runs once per inflated view, not per bind, so the changes stay with the view through
        // recycling; with the default NONE nothing is changed.
        applyUpsellingLayout(view, wrapperType)
        return ViewHolder(view, onProductTeaserClickListener, glide, clickAction)
    }

    override fun onBindViewHolder(
        item: PricedProduct,
        holder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        // Must come before every branch, because each holder method reads the lateinit item;
        // without it the card would show or toggle the previously bound product.
        holder.item = item
        // Only the first payload is inspected, so any later payload entries that RecyclerView
        // passes along are ignored.
        val payload = payloads.firstOrNull()
        if (payload is List<*>) {
            // A list holding update types applies each one in order; a list with none of them
            // makes takeIf yield null, so the elvis falls back to a full bind. For example,
            // [UPDATE_IS_ON_SHOPPING_LIST, GUIDANCE_SYSTEM_INVISIBLE] flips the list icon and
            // hides the label without reloading the image.
            payload
                .filterIsInstance(TeaserPayloads.TeaserUpdateType::class.java)
                .takeIf { it.isNotEmpty() }
                ?.forEach { updateType ->
                    when (updateType) {
                        TeaserPayloads.TeaserUpdateType.UPDATE_IS_ON_SHOPPING_LIST -> holder.updateShoppingListState()
                        TeaserPayloads.TeaserUpdateType.GUIDANCE_SYSTEM_VISIBLE -> holder.setGuidanceSystemVisible(true)
                        TeaserPayloads.TeaserUpdateType.GUIDANCE_SYSTEM_INVISIBLE -> holder.setGuidanceSystemVisible(false)
                        TeaserPayloads.TeaserUpdateType.UPDATE_ITEM -> holder.bind()
                    }
                } ?: holder.bind()
        } else {
            // No payload, or a payload that is not a list, means a full rebind.
            holder.bind()
        }
    }

    /**
     * Cancelling here keeps a load started for the old item from finishing into a view that is
     * being reused.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as ViewHolder).clearImageRequest()
    }

    private fun applyUpsellingLayout(
        view: View,
        clusterType: ClusterType
    ) {
        // Only the upselling cluster gets wider image margins, a two-line medium display name,
        // adjusted price spacing and a fixed card width.
        if (clusterType == ClusterType.UPSELLING_CLUSTER) {
            view.findViewById<ImageView>(R.id.teaserProductContentProductImageIv).apply {
                setMargins(22, 22, 22)
            }
            view.findViewById<View>(R.id.teaserProductContentBrandTv).apply {
                setMargins(top = 30)
            }
            view.findViewById<TextView>(R.id.teaserProductContentDisplayNameTv)
                .also {
                    it.applyTextStyle(
                        it.context,
                        R.style.UbuMed1420Blue_Font,
                        R.font.ubuntu_medium
                    )
                }
                .also { it.setMargins(top = 2) }
                .also { it.setLines(2) }
            view.findViewById<View>(R.id.teaserProductContentPriceOriginalTv).apply {
                setMargins(top = 5)
            }
            view.findViewById<View>(R.id.teaserProductContentDiscountTv).apply {
                setMargins(top = 4)
            }
            view.findViewById<View>(R.id.teaserProductContentPriceTv).apply {
                setMargins(top = 4)
            }
            // Mutates the params that inflate created from the parent in place, so the width takes
            // effect without reassigning layoutParams.
            view.layoutParams.apply {
                width =
                    view.resources.getDimensionPixelSize(R.dimen.upselling_cluster_module_product_teaser_width)
            }
        }
    }

    /**
     * Caches every child view once, so bind only assigns values; the click listeners and the image
     * scope live as long as the holder.
     */
    class ViewHolder(
        itemView: View,
        onProductTeaserClickListener: ProductClickListener,
        private val glide: RequestManager,
        clickAction: TrackingMetaData?,
    ) : RecyclerView.ViewHolder(itemView) {
        private val addToListImage: ImageView = itemView.findViewById(R.id.teaserProductAddToListIv)
        private val productImageIv: ImageView = itemView.findViewById(R.id.teaserProductContentProductImageIv)
        private val brandText: TextView = itemView.findViewById(R.id.teaserProductContentBrandTv)
        private val displayNameText: TextView = itemView.findViewById(R.id.teaserProductContentDisplayNameTv)
        private val tradeDescriptionTv: TextView = itemView.findViewById(R.id.teaserProductContentTradeDescriptionTv)
        private val priceTv: TextView = itemView.findViewById(R.id.teaserProductContentPriceTv)
        private val originalPriceText: TextView = itemView.findViewById(R.id.teaserProductContentPriceOriginalTv)
        private val discountTv: TextView = itemView.findViewById(R.id.teaserProductContentDiscountTv)
        private val uvpTv: TextView = itemView.findViewById(R.id.teaserProductItemPriceUvpTv)
        private val referenceTv: TextView = itemView.findViewById(R.id.teaserProductItemPriceReferenceTv)
        private val contentsTv: TextView = itemView.findViewById(R.id.teaserProductContentContentsTv)
        private val basePriceTv: TextView = itemView.findViewById(R.id.teaserProductContentBasePriceTv)
        private val guidanceSystemGsl: GuidanceSystemLayout = itemView.findViewById(R.id.teaserProductContentGuidanceSystemGsl)
        private val isBiocideTv: TextView = itemView.findViewById(R.id.teaserProductBiocideTv)

        /**
         * MainScope runs loads on the main thread under a SupervisorJob, so one failed load does
         * not cancel the scope for later loads.
         */
        private val scope = MainScope() + CoroutineName("ProductTeaserAdapterDelegateViewHolder")
        /**
         * Installed on every image load; it keeps a reference to this holder to reach its image
         * view and Glide instance.
         */
        private val exceptionHandler: CoroutineExceptionHandler = ImageErrorHandler(CoroutineExceptionHandler.Key, this)
        private var imageRequest: ImageLoadDisposable? = null

        /**
         * Assigned by onBindViewHolder; a click or bind before the first assignment throws
         * UninitializedPropertyAccessException.
         */
        lateinit var item: PricedProduct

        init {
            itemView.findViewById<View>(R.id.teaserProductContentMcv).setOnClickListener {
                // Reads item when the click happens, so a recycled card reports the product it
                // currently shows; tracking data is attached only when clickAction is non-null.
                val trackingMetaData = clickAction?.let { it.withProductTracking(item) }
                onProductTeaserClickListener.onProductClicked(item, trackingMetaData)
            }

            addToListImage.setOnClickListener {
                // Wraps the current item as a shopping-list product and passes null for the other
                // two arguments.
                onProductTeaserClickListener.onToggleShoppingListItemClicked(ShoppingListProduct(item), null, null)
            }
        }

        /**
         * Full bind: resets every field from item, so no value from a previously bound product can
         * remain.
         */
        fun bind() {
            updateShoppingListState()

            // Guidance System Label
            if (item.showGuidanceSystem) {
                // Only refreshes the icons; this branch does not change the label's visibility,
                // which setGuidanceSystemVisible controls.
                guidanceSystemGsl.updateGuidanceIcons(item.sustainable)
            } else {
                setGuidanceSystemVisible(false)
            }

            // Brand
            brandText.text = item.brand

            // Product display name
            displayNameText.text = item.displayName

            // Trading information
            tradeDescriptionTv.setTextOrInvisible(item.tradeDescription)

            // Strike price
            val hasPrice = item.price > 0
            // Gone, not invisible, so the price rows close up when there is no strike price.
            originalPriceText.setTextOrGone(ShopFormatter.strikePriceText(item))
            // ORing the flag is idempotent, so repeating it on every bind is harmless.
            originalPriceText.paintFlags = originalPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // The price colour follows the product's strike-price state and is set on every bind,
            // so a recycled card drops the previous item's colour.
            priceTv.setTextColor(ShopFormatter.strikePriceColor(discountTv.context, item))

            // Reference price and uvp
            referenceTv.setTextOrInvisible(ShopFormatter.referencePriceText(referenceTv.context, item))
            // Invisible rather than gone keeps the card height the same across products.
            uvpTv.setTextOrInvisible(ShopFormatter.uvpPriceText(uvpTv.context, item))

            // Discount
            discountTv.setTextOrInvisible(ShopFormatter.discountText(discountTv.context, item))

            // Price
            priceTv.setTextOrInvisible(formatEuroAmount(item.price))

            // Contents text
            contentsTv.setTextOrInvisible(formatContents(item))

            // Base price
            basePriceTv.setTextOrInvisible(
                item.base
                    ?.takeIf { hasPrice }
                    ?.let { formatBasePrice(it, item.price, item.contents) }
            )

            // Trigger loading of the image
            imageRequest?.cancel()

            // Only the first URL is used; a null or empty list yields null and takes the
            // placeholder branch.
            val namespacedImageUrl = item.imageURLs?.firstOrNull()
            if (namespacedImageUrl != null) {
                // Kept so the next bind or recycle can cancel this load before starting another.
                imageRequest = glide.launchLoadIntoView(
                    coroutineScope = scope,
                    exceptionHandler = exceptionHandler,
                    imageUrl = namespacedImageUrl,
                    imageView = productImageIv
                )
            } else {
                // Clears the view so the previous product's image is not left showing.
                productImageIv.clearImageWithErrorPlaceholder(glide)
            }

            // Biocide product
            isBiocideTv.isInvisible = !item.isBiocide
        }

        fun setGuidanceSystemVisible(visible: Boolean) {
            // Invisible keeps the label's space reserved, so the card height does not change.
            guidanceSystemGsl.isInvisible = !visible
        }

        fun clearImageRequest() {
            // Nulling the field makes a repeated cancel a no-op.
            imageRequest?.cancel()
            imageRequest = null
        }

        fun updateShoppingListState() {
            // The selected state lets the icon's drawable show whether the product is on the list.
            addToListImage.isSelected = item.isOnShoppingList
        }

        /**
         * Handles exceptions that escape an image-load coroutine; it is registered under the
         * standard CoroutineExceptionHandler key.
         */
        class ImageErrorHandler(
            key: CoroutineExceptionHandler.Key,
            private val holder: ViewHolder
        ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

            override fun handleException(context: CoroutineContext, exception: Throwable) {
                // Replaces the failed image with the error placeholder before logging, so the card
                // never keeps a half-loaded or stale image.
                holder.productImageIv.clearImageWithErrorPlaceholder(holder.glide)
                Logger.logError(exception)
            }
        }

        companion object
    }

    companion object
}
