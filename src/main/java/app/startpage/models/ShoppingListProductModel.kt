/*
 * Epoxy model that renders one shopping-list row. Epoxy sets the attributes, and createNewHolder
 * builds a holder that keeps the click listener. The holder's bindView creates the view binding
 * and wires the click handlers once. Each bind then stores the current product in the holder and
 * fills every view from the product, from the shopping list manager's free-text, checked and count
 * state, and from readOnly. The handlers read holder.product at click time, so they always act on
 * the most recently bound product.
 */
package app.startpage.models

import android.graphics.Paint
import android.view.View
import android.view.ViewParent
import androidx.core.content.ContextCompat
import app.binding.ShoppingListItemBinding
import app.deeplink.ProductUtils
import app.tracking.TrackingPages
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.RequestManager
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager
import de.calrorix.meinbudni.model.Optional
import de.calrorix.meinbudni.model.common.ShoppingListProduct
import de.calrorix.meinbudni.ui.main.ShoppingListProductClickListener
import ui.extensions.applyLoadingPlaceholder
import ui.extensions.clearImageWithErrorPlaceholder
import ui.extensions.setTextOrGone

@EpoxyModelClass
abstract class ShoppingListProductModel :
    EpoxyModelWithHolder<ShoppingListProductModel.ShoppingListItemHolder>() {

    companion object

    @EpoxyAttribute
    @set:JvmName("product")
    lateinit var product: ShoppingListProduct

    @EpoxyAttribute
    @set:JvmName("onShoppingListItemListener")
    lateinit var onShoppingListItemListener: ShoppingListProductClickListener

    @EpoxyAttribute
    @set:JvmName("glide")
    lateinit var glide: RequestManager

    /**
     * Both Optional flags treat a null value as false: the badge falls back to false, and the
     * guidance icons show only when the value is exactly true.
     */
    @EpoxyAttribute
    @set:JvmName("torteNiaMember")
    lateinit var torteNiaMember: Optional<Boolean>

    @EpoxyAttribute
    @set:JvmName("showGuidanceSystem")
    lateinit var showGuidanceSystem: Optional<Boolean>

    /**
     * When true, the card and amount card stop taking clicks, the dropdown icon is dropped, the
     * end padding widens, and the amount text turns grey.
     */
    @EpoxyAttribute
    var readOnly: Boolean = false

    class ShoppingListItemHolder(
        private val listener: ShoppingListProductClickListener,
    ) : EpoxyHolder() {

        /**
         * Null until the first bind; every click handler does nothing while it is null.
         */
        var product: ShoppingListProduct? = null

        lateinit var binding: ShoppingListItemBinding

        override fun bindView(itemView: View) {
            binding = ShoppingListItemBinding.bind(itemView)

            val offerText = binding.offerText
            // OR-ing the flag adds the underline and keeps the paint flags already set.
            offerText.paintFlags = offerText.paintFlags or Paint.UNDERLINE_TEXT_FLAG

            bindClickListeners()
        }

        private fun bindClickListeners() {
            // Free-text products are never opened. Tracking metadata is sent only when the fab is
            // selected, meaning the item is checked; otherwise null is passed.
            binding.card.setOnClickListener {
                product
                    ?.takeIf { !it.isFreeText }
                    ?.let {
                        val trackingMetaData = if (binding.fab.isSelected) {
                            TrackingPages.selectionCompletedPage(it)
                        } else null
                        listener.onProductClicked(it, trackingMetaData)
                    }
            }

            binding.fab.setOnClickListener {
                product?.let {
                    // Selects the fab before notifying, so the row shows as checked without
                    // waiting for a rebind. From then on the amount card ignores clicks.
                    binding.fab.isSelected = true
                    listener.onShoppingListProductAdded(it)
                }
            }

            binding.amountCard.setOnClickListener {
                // Removal is allowed only while the item is unchecked.
                if (!binding.fab.isSelected) {
                    product?.let { listener.onShoppingListProductRemoved(it) }
                }
            }
        }
    }

    override fun bind(holder: ShoppingListItemHolder) {
        holder.product = product

        val context = holder.binding.card.context
        val shoppingListManager: ShoppingListManager = BelreniaApplication.appComponent.shoppingListDao

        // All three lookups are keyed by product.id against the shared shopping list manager.
        val isFreeTextProduct = shoppingListManager.isFreeTextProduct(product.id)
        val isChecked = shoppingListManager.isProductChecked(product.id)
        val amount = shoppingListManager.getProductCount(product.id)

        // Card
        with(holder.binding.card) {
            // The click handler also skips free-text items. Disabling clicks here stops the card
            // from reacting at all for free-text or read-only rows.
            isClickable = !isFreeTextProduct && !readOnly
        }

        // Brand
        with(holder.binding.brandText) {
            setTextOrGone(
                if (isFreeTextProduct) {
                    context.getString(R.string.shopping_list_brand_note)
                } else {
                    product.brand
                }
            )
        }

        // Headline
        with(holder.binding.nameText) {
            setTextOrGone(product.displayName)
            // A free-text note gets two lines, while a product name is cut to one.
            maxLines = if (isFreeTextProduct) 2 else 1
        }

        // Description
        with(holder.binding.descriptionText) {
            setTextOrGone(product.tradeDescription)

            visibility = if (isFreeTextProduct) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        // FAB
        with(holder.binding.fab) {
            isSelected = isChecked
        }

        // Category Indicator
        val color = BelreniaApplication.appComponent.shoppingListDao
            .getCategoryColor(context, product.getGigaCategory()?.identifier, isFreeTextProduct)

        with(holder.binding.indicatorView) {
            // A checked item hides its category colour by drawing a transparent indicator.
            setBackgroundColor(if (isChecked) {
                ContextCompat.getColor(context, android.R.color.transparent)
            } else {
                color
            })
        }

        // Badges
        ProductUtils.bindTorteNiaBadge(
            product,
            holder.binding.labelCard,
            holder.binding.labelText,
            torteNiaMember.value ?: false
        )

        // Image
        if (isFreeTextProduct) {
            // A free-text entry has no product image, so a fixed edit icon is shown instead.
            glide.load(R.drawable.ic_edit_big)
                .into(holder.binding.imageIcon)
        } else {
            val imageUrls = product.imageURLs
            if (!imageUrls.isNullOrEmpty()) {
                // Only the first URL is used, resized to the pixel width of the list-item image
                // dimension.
                val imageUrl = BelreniaApplication.appComponent.imageLoader
                    .resize(
                        imageUrls.first(),
                        context.resources.getDimensionPixelSize(R.dimen.list_item_image_width)
                    )

                glide.load(imageUrl)
                    .applyLoadingPlaceholder()
                    .into(holder.binding.imageIcon)
            } else {
                // With no URLs, the image is cleared to the error placeholder so a recycled view
                // does not keep the previous product's picture.
                holder.binding.imageIcon.clearImageWithErrorPlaceholder(glide)
            }
        }

        // Amount
        holder.binding.amountText.apply {
            text = amount.toString()
            // The dropdown icon goes at the end position and only appears on editable rows.
            setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                if (readOnly) null else ContextCompat.getDrawable(this.context, R.drawable.ic_dropdown),
                null
            )

            // With no dropdown icon, read-only rows use the 12dp end padding instead of 6dp.
            setPadding(
                paddingLeft,
                paddingTop,
                context.resources.getDimensionPixelOffset(if (readOnly) R.dimen.margin_12dp else R.dimen.margin_6dp),
                paddingBottom,
            )

            if (readOnly) {
                setTextColor(ContextCompat.getColor(context, R.color.pinkish_grey))
            }
        }

        holder.binding.amountCard.apply {
            // The amount card shows only for a positive count. For example, a count of 0 hides it,
            // and a count of 2 shows "2".
            visibility = if (amount > 0) View.VISIBLE else View.GONE
            isClickable = !readOnly
        }

        // GuidanceSystem
        val guidanceSystem = holder.binding.guidanceLayout
        // INVISIBLE rather than GONE keeps the guidance area's space, so row layout stays the same
        // whether or not icons show.
        if (showGuidanceSystem.value == true) {
            guidanceSystem.updateGuidanceIcons(product.sustainable)
        } else {
            guidanceSystem.visibility = View.INVISIBLE
        }

        // Divider and Label
        holder.binding.offerDivider.visibility = if (product.isOffer) View.VISIBLE else View.GONE
        holder.binding.offerText.visibility = if (product.isOffer) View.VISIBLE else View.GONE
    }

    override fun createNewHolder(parent: ViewParent): ShoppingListItemHolder {
        // The listener is captured once per holder, so changing onShoppingListItemListener later
        // does not reach holders that already exist.
        return ShoppingListItemHolder(onShoppingListItemListener)
    }

    override fun getDefaultLayout(): Int = R.layout.teaser_shopping_list_item
}
