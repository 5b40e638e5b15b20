/*
 * Builds the list adapter delegate that renders OfferCategoryItem entries as category tiles inside
 * a mixed List<Any>. It claims any item that is an OfferCategoryItem and inflates a
 * CategoryBinding. A click handler is attached once per view holder, and each bind refills the
 * label, background and icon. A click passes the holder's current item to the
 * CategoryClickListener.
 */
package app.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.binding.CategoryBinding
import app.categories.CategoryClickListener
import app.deeplink.toLowerGerman
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.ProductCategory
import categoryitems.OfferCategoryItem
import categoryitems.OfferCategoryItem.OfferType
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun createOffersDelegate(
    clickListener: CategoryClickListener
): AdapterDelegate<List<Any>> = adapterDelegateViewBinding<OfferCategoryItem, Any, CategoryBinding>(
    { layoutInflater: LayoutInflater, root: ViewGroup ->
        CategoryBinding.inflate(layoutInflater, root, false)
    },
    { item: Any, _: List<Any>, _: Int -> item is OfferCategoryItem },
    { parent: ViewGroup -> LayoutInflater.from(parent.context) }
) {
        // This runs once when the holder is created. The listener reads holder.item at click time,
        // so a recycled holder reports the item it currently shows.
        onItemClicked(clickListener, this)

        bind {
            val labelTv = binding.labelTv
            labelTv.setTextColor(ContextCompat.getColor(labelTv.context, R.color.coral))
            // The when is an expression over the enum, so it must cover each OfferType; a new type
            // will not compile until it gets a title here.
            val titleId = when ((item as OfferCategoryItem).type) {
                OfferType.CURRENT_OFFERS -> R.string.categories_current_offers
                OfferType.CURRENT_BRANCH_OFFERS -> R.string.categories_current_branch_offers
            }
            labelTv.text = getString(titleId).toLowerGerman()
            // Both branches set a drawable, so a recycled holder never keeps the previous item's
            // background.
            binding.imageIv.setImageResource(
                if ((item as OfferCategoryItem).isSmaragd) {
                    R.drawable.bg_category_current_offers_smaragd
                } else {
                    R.drawable.bg_category_current_offers
                }
            )
            binding.iconIv.setImageResource(R.drawable.ic_category_offer)
        }
}

private fun onItemClicked(
    clickListener: CategoryClickListener,
    holder: AdapterDelegateViewBindingViewHolder<OfferCategoryItem, CategoryBinding>
) {
    holder.itemView.setOnClickListener {
        clickListener.onCategoryClicked(holder.item as ProductCategory)
    }
}
