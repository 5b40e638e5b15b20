/*
 * Builds the delegate that shows PricedShoppingListProduct items as teaser product cards through
 * view binding. Each created holder gets its click listeners once, routing card, icon and
 * amount-badge taps to a ShoppingListProductClickListener. Each bind first reads free-text,
 * unchecked and count state from ShoppingListManager by id, then fills texts, prices, guidance
 * icons and the image, which Glide loads on bind and clears on recycle. Several steps also cast
 * the item to Product, so items must be both types.
 */
package app.ui.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.activitytracking.TrackingMetaData
import app.binding.TeaserProductItemBinding
import app.deeplink.ProductFormatter
import app.deeplink.ShopFormatter
import app.deeplink.ShopUrls
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.bumptech.glide.RequestManager
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager
import de.calrorix.meinbudni.model.common.PricedShoppingListProduct
import de.calrorix.meinbudni.model.common.ShoppingListProduct
import de.calrorix.meinbudni.model.common.remote.Product
import de.calrorix.meinbudni.ui.common.EditMode
import de.calrorix.meinbudni.ui.main.ShoppingListProductClickListener
import ui.extensions.applyErrorPlaceholder
import ui.extensions.clearImageWithErrorPlaceholder
import ui.extensions.setTextOrGone
import ui.extensions.withProductTracking

/**
 * Passes every argument through and fixes dontAllowRemoval to false, so the amount badge stays
 * invisible for holders made here.
 */
fun createDelegate(
    onShoppingListItemListener: ShoppingListProductClickListener,
    editMode: EditMode,
    glide: RequestManager,
    shoppingListManager: ShoppingListManager,
    itsImageResizer: ShopUrls,
    trackingMetaData: TrackingMetaData?) =
    createDelegateWithOptions(onShoppingListItemListener, editMode, glide, shoppingListManager, itsImageResizer, trackingMetaData, false)

/**
 * Only PricedShoppingListProduct items match. The DSL block builds a lambda over the holder and
 * calls it at once with the block's receiver, so "it" is the same holder that "this" would be.
 */
fun createDelegateWithOptions(
    onShoppingListItemListener: ShoppingListProductClickListener,
    editMode: EditMode,
    glide: RequestManager,
    shoppingListManager: ShoppingListManager,
    itsImageResizer: ShopUrls,
    trackingMetaData: TrackingMetaData? = null,
    dontAllowRemoval: Boolean = false): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<Any, Any, TeaserProductItemBinding>(
        ::inflateBinding,
        { item, _, _ -> item is PricedShoppingListProduct },
        { parent -> LayoutInflater.from(parent.context) }
    ) { ({ it: AdapterDelegateViewBindingViewHolder<Any, TeaserProductItemBinding> ->
            it.binding.productCard.setOnClickListener { view ->
                onProductClick(it, onShoppingListItemListener, trackingMetaData, view)
            }
            // Listeners are set once per holder and read the holder's current item at click time,
            // so they still act on the right item after rebinding.
            it.binding.productIcon.setOnClickListener { view ->
                onInfoClick(onShoppingListItemListener, it, view)
            }
            // A tap on the amount badge reports the item as removed; an INVISIBLE badge gets no
            // touches, so bindProductData's visibility rule also limits when this can fire.
            it.binding.amountCard.setOnClickListener { view ->
                onRemoveClick(onShoppingListItemListener, it, view)
            }

            // The payload list is passed through, but bindProductData never reads it, so every
            // bind redraws the whole card.
            it.bind { data ->
                bindProductData(
                    shoppingListManager,
                    it,
                    dontAllowRemoval,
                    glide,
                    itsImageResizer,
                    editMode,
                    data
                )
            }

            it.onViewRecycled {
                // Clearing the request cancels any pending load and releases the image, so a
                // reused holder cannot show the previous product's picture.
                recycleImage(glide, it)
            }
        })(this) }

private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup) =
    TeaserProductItemBinding.inflate(layoutInflater, root, false)

private fun onProductClick(itemViewHolder: AdapterDelegateViewBindingViewHolder<Any, TeaserProductItemBinding>, onShoppingListItemListener: ShoppingListProductClickListener, trackingMetaData: TrackingMetaData?, view: View) {
    val model = itemViewHolder.item as PricedShoppingListProduct

    // Taps on free-text entries do nothing; for the rest the item is passed on as a Product, so it
    // must be one or the cast throws ClassCastException.
    if(!model.isFreeText) {
        onShoppingListItemListener.onProductClicked(itemViewHolder.item as Product,
            trackingMetaData?.let {
                // Tracking data is derived only when the delegate was given some; otherwise the
                // listener receives null.
                it.withProductTracking(itemViewHolder.item as Product)
            }
        )
    }
}

private fun recycleImage(glide: RequestManager, itemViewHolder: AdapterDelegateViewBindingViewHolder<Any, TeaserProductItemBinding>) {
    glide.clear(itemViewHolder.binding.productImage)
}

private fun onInfoClick(onShoppingListItemListener: ShoppingListProductClickListener, itemViewHolder: AdapterDelegateViewBindingViewHolder<Any, TeaserProductItemBinding>, view: View) {
    onShoppingListItemListener.onToggleShoppingListItemClicked(itemViewHolder.item as ShoppingListProduct, null, null)
}

private fun onRemoveClick(onShoppingListItemListener: ShoppingListProductClickListener, itemViewHolder: AdapterDelegateViewBindingViewHolder<Any, TeaserProductItemBinding>, view: View) {
    onShoppingListItemListener.onShoppingListProductRemoved(itemViewHolder.item as ShoppingListProduct)
}

private fun bindProductData(
    shoppingListManager: ShoppingListManager,
    itemViewHolder: AdapterDelegateViewBindingViewHolder<Any, TeaserProductItemBinding>,
    dontAllowRemoval: Boolean,
    glide: RequestManager,
    itsImageResizer: ShopUrls,
    editMode: EditMode,
    data: List<Any>
) {
    // Free-text, unchecked and count state are looked up by item id on every bind rather than read
    // from the item.
    val isFreeText = shoppingListManager.isFreeTextProduct((itemViewHolder.item as PricedShoppingListProduct).id)
    val isUnchecked = shoppingListManager.isUncheckedProduct((itemViewHolder.item as PricedShoppingListProduct).id)
    val amount = shoppingListManager.getProductCount((itemViewHolder.item as PricedShoppingListProduct).id)

    itemViewHolder.binding.brandText.setTextOrGone((itemViewHolder.item as PricedShoppingListProduct).brand)

    itemViewHolder.binding.nameText.setTextOrGone((itemViewHolder.item as PricedShoppingListProduct).displayName)

    // Free-text names may wrap to a second line; product names are cut to one.
    itemViewHolder.binding.nameText.maxLines = if(isFreeText) 2 else 1

    itemViewHolder.binding.descriptionText.setTextOrGone((itemViewHolder.item as PricedShoppingListProduct).tradeDescription)

    // isSelected drives the icon's selected state for unchecked entries, and the icon is shown
    // only in INPUT_MODE.
    itemViewHolder.binding.productIcon.isSelected = isUnchecked
    itemViewHolder.binding.productIcon.visibility = if(editMode == EditMode.INPUT_MODE) View.VISIBLE else View.GONE

    val innerText = ProductFormatter.formatContents(itemViewHolder.item as PricedShoppingListProduct)

    // Actual Text or no Text and display nothing
    itemViewHolder.binding.priceContentsText.visibility = if(innerText.isNullOrEmpty()) View.GONE else View.VISIBLE
    itemViewHolder.binding.priceContentsText.text = innerText

    val oldPriceText = itemViewHolder.binding.oldPriceText
    oldPriceText.setTextOrGone(ShopFormatter.strikePriceText(itemViewHolder.item as Product))
    // The strike-through flag is ORed in on every bind; setting a bit that is already set leaves
    // the flags unchanged, so repeated binds do not stack.
    oldPriceText.paintFlags = oldPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

    itemViewHolder.binding.amountText.text = amount.toString()
    // Visible only when dontAllowRemoval is true and the count is above zero: true with amount 3
    // shows it, amount 0 hides it. INVISIBLE keeps its space in the row.
    itemViewHolder.binding.amountCard.visibility = if(dontAllowRemoval && amount > 0) View.VISIBLE else View.INVISIBLE

    itemViewHolder.binding.referenceText.setTextOrGone(ShopFormatter.referencePriceText(itemViewHolder.context, itemViewHolder.item as Product))

    itemViewHolder.binding.uvpText.setTextOrGone(ShopFormatter.uvpPriceText(itemViewHolder.context, itemViewHolder.item as Product))

    itemViewHolder.binding.percentText.setTextOrGone(ShopFormatter.discountText(itemViewHolder.context, itemViewHolder.item as Product))

    itemViewHolder.binding.newPriceText.setTextOrGone(ProductFormatter.formatEuroAmount((itemViewHolder.item as PricedShoppingListProduct).price))
    itemViewHolder.binding.newPriceText.setTextColor(
        ShopFormatter.strikePriceColor(itemViewHolder.context, itemViewHolder.item as Product)
    )

    // Guidance icons appear only when the priced product enables them; otherwise the layout
    // becomes INVISIBLE and keeps its space.
    if ((itemViewHolder.item as PricedShoppingListProduct).asPricedProduct().showGuidanceSystem) {
        itemViewHolder.binding.guidanceLayout.updateGuidanceIcons(
            (itemViewHolder.item as PricedShoppingListProduct).sustainable
        )
    } else {
        itemViewHolder.binding.guidanceLayout.visibility = View.INVISIBLE
    }

    if(isFreeText) {
        // Free-text entries show a fixed drawable instead of a product image.
        glide.load(R.drawable.ic_logo_belrenia_smaragd).into(itemViewHolder.binding.productImage)
    }
    else {
        (itemViewHolder.item as PricedShoppingListProduct).imageURLs?.takeIf { it.isNotEmpty() }
            ?.let {
                // Only the first URL is used, requested at the pixel size of
                // search_product_item_image_size. A null or empty list falls through to clearing
                // the view with the error placeholder.
                glide.load(
                    itsImageResizer.buildStoreUrl(it.first(),
                        itemViewHolder.context.resources.getDimensionPixelSize(R.dimen.search_product_item_image_size))
                )
                    .applyErrorPlaceholder()
                    .into(itemViewHolder.binding.productImage)
            }
            ?: itemViewHolder.binding.productImage.clearImageWithErrorPlaceholder(glide)
    }

    // The biocide hint is only shown while the amount badge is hidden
    val showBiocide = (itemViewHolder.item as PricedShoppingListProduct).isBiocide && (itemViewHolder.binding.amountCard.visibility == View.INVISIBLE)

    // This reads the amountCard visibility set earlier in the same bind, so it must stay after
    // that step. With dontAllowRemoval false, every biocide item shows the hint.
    itemViewHolder.binding.biocideText.visibility = if(showBiocide) View.VISIBLE else View.GONE
}
