/*
 * Converts products into PricedProduct list items by attaching a promotion looked up from a map
 * and a flag telling whether the product is an unchecked entry of the shopping list, and binds the
 * label shown above a product teaser. toPricedProduct is the core builder. The list and adapter
 * extensions walk feed items and rebuild the priced entries. They either write them back in place
 * and notify the adapter per changed position, or hand a new list to a callback. All list work is
 * launched on the shared main-thread scope, so results arrive after the calling function has
 * returned.
 */
package app.deeplink

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager
import de.calrorix.meinbudni.model.common.Collectable
import de.calrorix.meinbudni.model.common.PricedProduct
import de.calrorix.meinbudni.model.common.PricedShoppingListProduct
import de.calrorix.meinbudni.model.common.ShoppingListChange
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.common.remote.Product
import de.calrorix.meinbudni.model.common.remote.Promotion
import de.calrorix.meinbudni.model.productdetail.AdditionalProductsClusterModuleItem
import de.calrorix.meinbudni.model.productdetail.UpsellingClusterModuleItem
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

/**
 * used for collect of obnetia model related functions
 * */
object ProductUtils {
    /**
     * MainScope runs on the main dispatcher with a supervisor job, so every launch below touches
     * adapters and lists on the UI thread, and one failing launch does not cancel the others.
     */
    private val scope = MainScope() + CoroutineName("ProductUtils")

    /**
     * Builds one PricedProduct. When shoppingListSyncManager is null, the product is never flagged
     * as being on the shopping list.
     */
    @JvmStatic
    fun toPricedProduct(
            product: Product,
            promotionMap: Map<String, Promotion>,
            shoppingListSyncManager: ShoppingListManager? = null,
            showGuidanceSystem: Boolean = false
    ): PricedProduct {
        // The price group is tried before the id. With priceGroup "G1" and id 42, the promotion
        // under "G1" is used if present, otherwise the one under "42", otherwise none.
        val promotion = promotionMap[product.priceGroup]
                ?: promotionMap[product.id.toString()]
        return PricedProduct(
                product = product,
                promotion = promotion,
                isOnShoppingList = shoppingListSyncManager?.isUncheckedProduct(product.id) == true,
                showGuidanceSystem = showGuidanceSystem
        )
    }

    /**
     * Reprices the products of a cluster item, keeping each product's own showGuidanceSystem flag
     * instead of applying one value to the whole list.
     */
    private fun priceItems(
        items: List<PricedProduct>,
        promotionMap: Map<String, Promotion>,
        shoppingListSyncManager: ShoppingListManager?
    ): List<PricedProduct> {
        return items.map {
            toPricedProduct(
                product = it,
                promotionMap = promotionMap,
                shoppingListSyncManager = shoppingListSyncManager,
                showGuidanceSystem = it.showGuidanceSystem
            )
        }
    }
    /**
     * Shows the container only when the product has labels, and puts the first label's name and
     * colour into labelTv.
     */
    private fun bindLabel(
        data: Product,
        labelContainer: View,
        labelTv: TextView,
        defaultColor: Int
    ) {
        labelContainer.visibility =
            if (data.labels.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        // With labels null or empty this block is skipped, so labelTv keeps the text and colour
        // from an earlier bind while its container is hidden.
        data.labels?.firstOrNull()?.run {
            labelTv.text = (name)
            labelTv.setTextColor(
                if (color.isNullOrBlank()) {
                    defaultColor
                } else {
                    // The stored colour has no leading hash, so "FF8800" becomes "#FF8800".
                    // Color.parseColor throws IllegalArgumentException for a value it cannot
                    // parse.
                    Color.parseColor("#${this.color}")
                }
            )
        }
    }
    /**
     * Unlike updatePrices, this applies one showGuidanceSystem value to every product.
     */
    @JvmStatic
    fun toPricedProducts(
            promotionMap: Map<String, Promotion>,
            products: List<Product>,
            shoppingListSyncManager: ShoppingListManager?,
            showGuidanceSystem: Boolean
    ): List<PricedProduct> = products.map {
        toPricedProduct(it, promotionMap,shoppingListSyncManager,showGuidanceSystem)
    }

    /**
     * Recomputes the promotion and shopping-list flag of each PricedProduct in content, writes the
     * result back at the same index and notifies that position. The notified positions are indices
     * of content, so content must be the list this adapter displays for the right rows to redraw.
     */
    @JvmStatic
    fun ListDelegationAdapter<*>.refreshPrices(
            content: MutableList<Obnetia>,
            promotionPrices: Map<String, Promotion>,
            shoppingListManager: ShoppingListManager
    ) {
        scope.launch {
            // An empty list skips the loop. Items that are not PricedProduct keep their slot and
            // are not notified.
            content.takeIf { it.isNotEmpty() }?.forEachIndexed { index, item ->
                if (item is PricedProduct) {
                    val pricedProduct = toPricedProduct(
                        product = item,
                        promotionMap = promotionPrices,
                        shoppingListSyncManager = shoppingListManager,
                        showGuidanceSystem = item.showGuidanceSystem
                    )
                    content[index] = pricedProduct
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Redraws every item whose colId matches the changed collectable. Only PricedProduct entries
     * get a new object, with the same promotion and a freshly read shopping-list flag.
     */
    @JvmStatic
    fun ListDelegationAdapter<*>.refreshShoppingListState(
            shoppingListChange: ShoppingListChange,
            shoppingListManager: ShoppingListManager
    ) {
        scope.launch {
            // If the adapter has no item list yet, nothing happens.
            val items = this@refreshShoppingListState.items as MutableList<Obnetia>?
            val originalItems = items ?: return@launch
            originalItems.forEachIndexed { index, obnetia ->
                if (obnetia is Collectable
                    && shoppingListChange.collectable.colId == obnetia.colId) {
                    if (obnetia is PricedProduct) {
                        val pricedProduct = PricedProduct(
                            product = obnetia,
                                promotion = obnetia.promotion,
                                isOnShoppingList = shoppingListManager.isUncheckedProduct(obnetia.id),
                                showGuidanceSystem = obnetia.showGuidanceSystem
                            )
                        originalItems[index] = pricedProduct
                    }
                    // Matching collectables that are not PricedProduct are also notified, so their
                    // rows rebind without the item being replaced.
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Leaves the receiver unchanged and delivers a new list through onTeasablesUpdatedListener. In
     * that list, matching PricedShoppingListProduct, PricedProduct and upselling-cluster products
     * are rebuilt, and every other item is reused as the same instance.
     */
    fun List<Obnetia>.updateForShoppingListChange(
            shoppingListChange: ShoppingListChange,
            shoppingListManager: ShoppingListManager,
            onTeasablesUpdatedListener: (List<Obnetia>) -> Unit
    ) {
        scope.launch {
            onTeasablesUpdatedListener(
                    map {
                        when {
                            it is Collectable
                                    && shoppingListChange.collectable.colId == it.colId -> {
                                // PricedShoppingListProduct is checked first so it is rebuilt with
                                // its wrapper. Only the wrapped product's shopping-list flag is
                                // recomputed, and it is looked up by the outer item's id.
                                when (it) {
                                    is PricedShoppingListProduct -> PricedShoppingListProduct(
                                        pricedProduct = it.asPricedProduct().let { pricedProduct ->
                                            PricedProduct(
                                                product = pricedProduct,
                                                    promotion = pricedProduct.promotion,
                                                    isOnShoppingList = shoppingListManager.isUncheckedProduct(it.id),
                                                    showGuidanceSystem = pricedProduct.showGuidanceSystem
                                                )
                                        }
                                    )
                                    is PricedProduct -> PricedProduct(
                                        product = it,
                                            promotion = it.promotion,
                                            isOnShoppingList = shoppingListManager.isUncheckedProduct(it.id),
                                            showGuidanceSystem = it.showGuidanceSystem
                                        )
                                    // other changed collectables are kept as they are
                                    else -> it
                                }
                            }
                            // This branch is reached only when the item is not a matching
                            // Collectable, so the cluster's own products are searched for the
                            // changed colId.
                            it is UpsellingClusterModuleItem -> {
                                val upsellings = it.products.count {
                                    it.colId == shoppingListChange.collectable.colId
                                }
                                // With no matching product the same cluster instance is returned.
                                // Otherwise a new cluster carries all tracking data over, and only
                                // the matching products get a new shopping-list flag.
                                if (upsellings == 0) {
                                    it
                                } else {
                                    val products = it.products.map { product ->
                                        if (product.colId == shoppingListChange.collectable.colId) {
                                            PricedProduct(
                                                product = product,
                                                    promotion = product.promotion,
                                                    isOnShoppingList = shoppingListManager.isUncheckedProduct(product.id),
                                                    showGuidanceSystem = product.showGuidanceSystem
                                                )
                                        } else {
                                            product
                                        }
                                    }
                                    UpsellingClusterModuleItem(
                                        products = products,
                                            isForSustainableProduct = it.isForSustainableProduct,
                                            addToShoppingListClickTrackingMetaData = it.addToShoppingListClickTrackingMetaData,
                                            removeFromShoppingListClickTrackingMetaData = it.removeFromShoppingListClickTrackingMetaData,
                                            onTeaserClickedTrackingMetaData = it.onTeaserClickedTrackingMetaData
                                        )
                                }
                            }
                            else -> it
                        }
                    }
            )
        }
    }


    /**
     * The bonus badge replaces the product label only when the product has the bonus and
     * showTorteNiaBadge is true. Otherwise the first product label is shown, in green-blue when it
     * has no colour of its own.
     */
    fun bindTorteNiaBadge(
        product: Product,
        labelContainer: View,
        labelTv: TextView,
        showTorteNiaBadge: Boolean
    ) {
        if (product.hasTorteNiaBonus && showTorteNiaBadge) {
            labelTv.setText(R.string.baby_club_bonus_badge)
            labelTv.setTextColor(ContextCompat.getColor(labelContainer.context, R.color.gold))
            labelContainer.visibility = View.VISIBLE
        } else {
            bindLabel(
                product, labelContainer, labelTv,
                defaultColor = ContextCompat.getColor(labelTv.context, R.color.green_blue)
            )
        }
    }

    /**
     * Builds a new list with prices recomputed from promotionPrices and passes it to
     * onProductTeasersUpdatedListener. The receiver itself is not changed.
     */
    fun List<Obnetia>.updatePrices(
            promotionPrices: Map<String, Promotion>,
            shoppingListManager: ShoppingListManager,
            onProductTeasersUpdatedListener: (items: List<Obnetia>) -> Unit
    ) {
        scope.launch {
            val updatedItems = mutableListOf<Obnetia>()
            // An empty receiver still reaches the listener, which then gets an empty list.
            if (isNotEmpty()) {
                for (item in this@updatePrices) {
                    if (item is PricedProduct) {
                        updatedItems.add(
                                toPricedProduct(
                                product = item,
                                    promotionMap = promotionPrices,
                                    shoppingListSyncManager = shoppingListManager,
                                    showGuidanceSystem = item.showGuidanceSystem
                                )
                        )
                    } else if(item is UpsellingClusterModuleItem) {
                        // Both cluster kinds are rebuilt with repriced products. The upselling
                        // cluster also keeps its sustainable flag and tracking data.
                        updatedItems.add(UpsellingClusterModuleItem(
                                priceItems(
                                        item.products, promotionPrices, shoppingListManager),
                                isForSustainableProduct = item.isForSustainableProduct,
                                addToShoppingListClickTrackingMetaData = item.addToShoppingListClickTrackingMetaData,
                                removeFromShoppingListClickTrackingMetaData = item.removeFromShoppingListClickTrackingMetaData,
                                onTeaserClickedTrackingMetaData = item.onTeaserClickedTrackingMetaData
                        ))
                    } else if(item is AdditionalProductsClusterModuleItem){
                        updatedItems.add(
                                AdditionalProductsClusterModuleItem(
                                        priceItems(
                                                item.products, promotionPrices, shoppingListManager)
                                )
                        )
                    } else {
                        // Any other item keeps its position and instance.
                        updatedItems.add(item)
                    }
                }
            }
            // Runs once per call, after the whole loop, even when nothing was repriced.
            onProductTeasersUpdatedListener(updatedItems)
        }
    }
}
