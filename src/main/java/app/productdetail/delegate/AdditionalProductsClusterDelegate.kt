/*
 * Shows the products of an AdditionalProductsClusterModuleItem in a nested RecyclerView backed by
 * a ProductTeaserAdapter. The delegate owns one SparseArray of saved inner scroll state and hands
 * it to every holder it creates, so that state outlives any single holder. Each holder records its
 * inner scrolling into that array through trackScrollPosition, using its current adapterPosition.
 * After its product list is replaced on bind, the holder restores scrolling from the same array.
 */
package app.productdetail.delegate

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import de.calrorix.meinbudni.R
import app.decoration2.EdgeSpacingDecoration
import app.deeplink.ShopUrls
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.productdetail.AdditionalProductsClusterModuleItem
import ui.extensions.scrollToSavedPosition
import ui.extensions.trackScrollPosition
import de.calrorix.meinbudni.ui.main.ProductClickListener
import ui.main.adapters.ProductTeaserAdapter

class AdditionalProductsClusterDelegate(
    private val onProductTeaserClickListener: ProductClickListener,
    private val itsImageResizer: ShopUrls,
    private val glide: RequestManager
) : AbsListItemAdapterDelegate<AdditionalProductsClusterModuleItem, Any, AdditionalProductsClusterDelegate.AdditionalProductsClusterHolder>() {

    /**
     * There is one instance per delegate, and all of its holders read and write it through the
     * scroll extensions.
     */
    private val innerPositions = SparseArray<Pair<Int, Int>>()

    override fun isForViewType(
        item: Any,
        items: MutableList<Any>,
        position: Int
    ): Boolean {
        return item is AdditionalProductsClusterModuleItem
    }

    override fun onBindViewHolder(
        item: AdditionalProductsClusterModuleItem,
        holder: AdditionalProductsClusterHolder,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored: every bind replaces the product list and restores the scrolling.
        holder.bindProducts(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): AdditionalProductsClusterHolder {
        return AdditionalProductsClusterHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_additional_products_cluster_module, parent, false),
            innerPositions,
            onProductTeaserClickListener,
            itsImageResizer,
            glide
        )
    }

    class AdditionalProductsClusterHolder(
        itemView: View,
        private val innerPosition: SparseArray<Pair<Int, Int>>,
        onProductTeaserClickListener: ProductClickListener,
        itsImageResizer: ShopUrls,
        glide: RequestManager
    ) : RecyclerView.ViewHolder(itemView) {

        private val recyclerView: RecyclerView =
            itemView.findViewById<RecyclerView>(R.id.itemAdditionalProductsClusterModuleRv)!!
        private val adapter =
            ProductTeaserAdapter(onProductTeaserClickListener, itsImageResizer, glide)

        /**
         * The decoration and adapter are set once per holder here, so rebinding neither stacks
         * decorations nor replaces the adapter.
         */
        init {
            recyclerView.addItemDecoration(
                EdgeSpacingDecoration(
                    itemView.resources,
                    R.dimen.teaser_margin,
                    R.dimen.additional_products_cluster_module_margin_inner
                )
            )
            recyclerView.adapter = adapter
            // The lambda is evaluated each time it is called, so it yields the position the holder
            // has at that moment, which changes as the holder is reused.
            recyclerView.trackScrollPosition(innerPosition) { adapterPosition }
        }

        fun bindProducts(clusterModuleItem: AdditionalProductsClusterModuleItem) {
            adapter.items = clusterModuleItem.products
            // This runs after the items are swapped, so the saved position is applied to the new
            // list.
            recyclerView.scrollToSavedPosition(innerPosition, adapterPosition)
        }

    }
}
