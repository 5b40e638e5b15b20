/*
 * Builds an AdapterDelegates view-binding delegate for the ShoppingCartItem entries of an Any
 * list. The layout is inflated and the delete click wired once per view holder, and bind copies
 * the item's product into the views each time the holder shows a row.
 */
package scoproduct

import android.view.View
import app.binding.TeaserScoProductBinding
import app.deeplink.ProductFormatter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import items.ShoppingCartItem

/**
 * A cart row. The product's fields are read as the tracking reads them: imageUrl is the product's
 * name, title its brand, status its price in cents, and a non-null discount marks a discounted product.
 * A tap on the delete icon, shown only in edit mode, hands the row to the listener.
 */
fun createScoProductDelegate(onScoProductDeleteClickListener: (Any) -> Unit) = adapterDelegateViewBinding<
        ShoppingCartItem, Any, TeaserScoProductBinding>({ layoutInflater, root -> TeaserScoProductBinding.inflate(layoutInflater, root, false) }) {
    // Wired once per holder, but item is read at click time, so the listener gets the row the
    // holder shows now.
    binding.deleteIcon.setOnClickListener { onScoProductDeleteClickListener(item) }

    bind {
        val product = item.product
        binding.displayNameText.text = product.imageUrl
        binding.brandText.text = product.title
        binding.totalPriceText.text = ProductFormatter.formatEuroAmount(product.status)
        binding.discountIcon.visibility = if (product.discount != null) View.VISIBLE else View.GONE
        // Both visibilities are set on every bind, because a recycled holder still carries the
        // state of the row it showed before.
        binding.deleteIcon.visibility = if (item.editMode) View.VISIBLE else View.GONE
    }
}
