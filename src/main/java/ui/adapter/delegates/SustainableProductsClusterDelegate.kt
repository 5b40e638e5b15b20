/*
 * Builds an adapter delegate for a SustainableProductsClusterModuleItem: a module with a headline,
 * a subline, an info icon, an underlined text link, a guidance image and a nested list of product
 * teasers. setupViewHolder runs once per created view holder and creates that holder's own
 * ProductTeaserAdapter and SparseArray of positions. Both are shared with the bind callback. The
 * SparseArray is handed to trackScrollPosition when the nested list is set up, and to
 * scrollToSavedPosition on each bind, and both calls use the holder's adapterPosition as the key.
 * The info icon opens an info dialog built from string resources, while the text link only calls
 * onDismiss on its DismissListener.
 */
package ui.adapter.delegates

import adapters.ProductTeaserAdapter
import android.graphics.Paint
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ItemSustainableProductsClusterModuleBinding
import app.decoration2.EdgeSpacingDecoration
import app.tracking.TrackingPages
import com.bumptech.glide.RequestManager
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.InfoDialogData
import de.calrorix.meinbudni.model.startpage.SustainableProductsClusterModuleItem
import de.calrorix.meinbudni.ui.home.DismissListener
import de.calrorix.meinbudni.ui.main.ProductClickListener
import app.deeplink.BrandText
import app.deeplink.ShopUrls
import ui.adapters.ContentView
import ui.extensions.scrollToSavedPosition
import ui.extensions.trackScrollPosition
import ui.extensions.setTextOrInvisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

object SustainableProductsClusterDelegate {

    fun createDelegate(
            onProductTeaserClickListener: ProductClickListener,
            onAdditionalInfoLinkClickListener: DismissListener,
            onInfoLinkClickListener: ContentView,
            itsImageResizer: ShopUrls,
            glide: RequestManager
    ): AdapterDelegate<List<Any>> {
        // The type arguments are spelled out so that the binding type is fixed to
        // ItemSustainableProductsClusterModuleBinding. The predicate accepts only
        // SustainableProductsClusterModuleItem, which is what makes the casts in bindCluster hold.
        return adapterDelegateViewBinding<Any, Any, ItemSustainableProductsClusterModuleBinding>(::inflateBinding, { item, _, _ ->
                item is SustainableProductsClusterModuleItem
            }, SustainableProductsClusterInflater) {
                setupViewHolder(
                    onProductTeaserClickListener,
                    itsImageResizer,
                    glide,
                    onInfoLinkClickListener,
                    onAdditionalInfoLinkClickListener,
                    this
                )
            }
    }

    private fun inflateBinding(layoutInflater: LayoutInflater, parent: ViewGroup) =
        ItemSustainableProductsClusterModuleBinding.inflate(layoutInflater, parent, false)

    private fun setupViewHolder(
            onProductTeaserClickListener: ProductClickListener,
            itsImageResizer: ShopUrls,
            glide: RequestManager,
            onInfoLinkClickListener: ContentView,
            onAdditionalInfoLinkClickListener: DismissListener,
            holder: AdapterDelegateViewBindingViewHolder<Any, *>
    ) {
        // This map is created per view holder, so positions stored in it are seen only by this
        // holder. Keys are outer adapter positions, and values are the integer pairs the scroll
        // extensions store.
        val innerPositions = SparseArray<Pair<Int, Int>>()
        // The nested adapter gets the same click listener, image resizer and Glide manager as this
        // delegate, and it lives as long as the holder does.
        val moduleAdapter = ProductTeaserAdapter(onProductTeaserClickListener, itsImageResizer, glide)

        (holder.binding as ItemSustainableProductsClusterModuleBinding).infoLinkImage.setOnClickListener {
            onInfoLinkClick(onInfoLinkClickListener, holder, it)
        }
        (holder.binding as ItemSustainableProductsClusterModuleBinding).infoLinkText.apply {
            // The underline flag is OR-ed into the current flags, so any paint flags already set
            // on the text are kept.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener {
                // The text link goes to the DismissListener, while the info icon above goes to the
                // ContentView.
                onAdditionalInfoClick(onAdditionalInfoLinkClickListener, it)
            }
        }

        (holder.binding as ItemSustainableProductsClusterModuleBinding).productsRecyclerView.apply {
            // The decoration is added once per holder here; adding it in bind would stack
            // decorations on every rebind.
            addItemDecoration(EdgeSpacingDecoration(context.resources, R.dimen.teaser_margin, R.dimen.sustainable_products_cluster_module_margin_inner))
            adapter = moduleAdapter

            // track scroll position
            trackScrollPosition(innerPositions) { getInnerPosition(holder) }
        }

        (holder.binding as ItemSustainableProductsClusterModuleBinding).guidanceImage.setImageResource(BrandText.guidanceLargeRes())

        holder.bind {
            // On every bind this refreshes texts, products and the restored scroll position from
            // the current item; payloads are passed in but not used.
            bindCluster(holder, moduleAdapter, innerPositions, it)
        }
    }

    private fun onInfoLinkClick(
            onInfoLinkClickListener: ContentView,
            holder: AdapterDelegateViewBindingViewHolder<Any, *>,
            view: View
    ) {
        // The dialog is built from three string resources in the order description, title, button,
        // and is sent together with the guidance info tracking page.
        onInfoLinkClickListener.showInfoDialog(
                InfoDialogData(
                        holder.getString(R.string.sustainable_products_cluster_module_info_overlay_description),
                        holder.getString(R.string.sustainable_products_cluster_module_info_overlay_title),
                        holder.getString(R.string.sustainable_products_cluster_module_info_overlay_button)
                ),
                TrackingPages.guidanceInfoButton)
    }
    private fun onAdditionalInfoClick(
            onAdditionalInfoLinkClickListener: DismissListener,
            view: View
    ) {
        onAdditionalInfoLinkClickListener.onDismiss()
    }

    private fun getInnerPosition(
            holder: AdapterDelegateViewBindingViewHolder<Any, *>
    ):Int {
        // The position is read at call time, so the key follows the item currently bound.
        // RecyclerView returns NO_POSITION (-1) while a layout is pending or after the holder is
        // removed.
        return holder.adapterPosition
    }
    private fun bindCluster(
            holder: AdapterDelegateViewBindingViewHolder<Any, *>,
            moduleAdapter: ProductTeaserAdapter,
            innerPositions: SparseArray<Pair<Int, Int>>,
            list: List<*>
    ) {
        val binding = (holder.binding as ItemSustainableProductsClusterModuleBinding)
        val item = (holder.item as SustainableProductsClusterModuleItem)

        // The headline is normalized through BrandText only when it is non-null. A null headline
        // passes null straight to setTextOrInvisible.
        binding.headlineText.setTextOrInvisible(item.headline?.let { BrandText.normalizeBrandNameWith(it) })
        binding.sublineText.setTextOrInvisible(item.subline)
        // The products are swapped in before the scroll restore, so the restored position applies
        // to the list that is now shown.
        moduleAdapter.items = item.products

        // This uses the same map and the same adapterPosition key that trackScrollPosition writes
        // under.
        binding.productsRecyclerView.also { recyclerView ->
            recyclerView.scrollToSavedPosition(innerPositions, holder.adapterPosition)
        }

    }

    /**
     * Gives the adapter DSL the LayoutInflater from the parent view's context.
     */
    private object SustainableProductsClusterInflater : (ViewGroup) -> LayoutInflater {

        override fun invoke(parent: ViewGroup): LayoutInflater =
            LayoutInflater.from(parent.context)
    }
}
