/*
 * Builds a RecyclerView adapter delegate that shows partner branch addresses as rows with name,
 * street, postal code with city, and a logo. createDelegate supplies the inflation and the
 * item-type check. Its block runs bindDelegate once per view holder to attach the click, bind and
 * recycle callbacks. Each bind fills the text fields, then either loads a resized remote logo
 * through Glide or shows the default branch icon. Recycling clears the Glide target.
 */
package partner.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.binding.TeaserBranchBinding
import app.deeplink.ShopUrls
import app.deeplink.TextFormats
import com.bumptech.glide.RequestManager
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.remote.PartnerBranch
import de.calrorix.meinbudni.model.partner.PartnerBranchAddress
import de.calrorix.meinbudni.ui.partner.PartnerBranchListener
import ui.extensions.applyErrorPlaceholder
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun createDelegate(
    onPartnerBranchSelectedListener: PartnerBranchListener,
    glide: RequestManager,
    itsImageResizer: ShopUrls
): AdapterDelegate<List<Any>> = adapterDelegateViewBinding<Any, Any, TeaserBranchBinding>(
    { layoutInflater: LayoutInflater, root: ViewGroup -> inflateBinding(layoutInflater, root) },
    { item: Any, _: List<Any>, _: Int -> item is PartnerBranchAddress },
    PartnerBranchInflater.instance
) {
    bindDelegate(
        onPartnerBranchSelectedListener,
        glide,
        itsImageResizer,
        this
    )
}

private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup): TeaserBranchBinding =
    TeaserBranchBinding.inflate(layoutInflater, root, false)

private fun bindDelegate(
    onPartnerBranchSelectedListener: PartnerBranchListener,
    glide: RequestManager,
    itsImageResizer: ShopUrls,
    holder: AdapterDelegateViewBindingViewHolder<Any, TeaserBranchBinding>
) {
    // The listener is attached once per holder and reads holder.item when the click happens, so it
    // reports whichever item is bound at that moment.
    holder.itemView.setOnClickListener { view: View ->
        onBranchClick(
            onPartnerBranchSelectedListener,
            holder,
            view
        )
    }
    holder.bind { items: List<*> -> bindBranchAddress(holder, glide, itsImageResizer, items) }
    holder.onViewRecycled { unbindBranchAddress(glide, holder) }
}

private fun onBranchClick(
    onPartnerBranchSelectedListener: PartnerBranchListener,
    holder: AdapterDelegateViewBindingViewHolder<Any, TeaserBranchBinding>,
    view: View
) {
    onPartnerBranchSelectedListener.onBranchSelected(holder.item as PartnerBranch)
}

private fun bindBranchAddress(
    holder: AdapterDelegateViewBindingViewHolder<Any, TeaserBranchBinding>,
    glide: RequestManager,
    itsImageResizer: ShopUrls,
    list: List<*>
) {
    val binding = holder.binding
    val address = holder.item as PartnerBranchAddress
    binding.nameTv.setText(address.title)
    binding.streetTv.setText(address.street)
    binding.cityTv.text = TextFormats.joinPostalCodeCity(address.zip, address.city)
    // hasImage needs a non-blank URL and a positive intrinsic height from the drawable the view
    // currently holds. For example, a height of 48 requests the URL resized to 48. A drawable
    // without an intrinsic size reports -1 and yields the default icon.
    val logoUrl = address.logoUrl
    // The remote logo is requested at the height of the current drawable; the resized URL is kept as the item tag.
    val hasImage = !logoUrl.isNullOrBlank() && binding.logoIv.drawable.intrinsicHeight.let {
        (it > 0).also { yes ->
            if (yes) {
                holder.itemView.tag = itsImageResizer.buildProductUrl(logoUrl, it)
            }
        }
    }
    if (hasImage) {
        // Reads back the URL written to the tag just above. The tag is updated only when hasImage
        // is true, so here it holds this item's URL.
        val imageUrl = holder.itemView.tag as String?
        glide.load(imageUrl).applyErrorPlaceholder().into(binding.logoIv)
    } else {
        // Clearing cancels any pending Glide request for this view, so it cannot replace the
        // default icon later.
        glide.clear(binding.logoIv)
        binding.logoIv.setImageDrawable(
            ContextCompat.getDrawable(holder.context, R.drawable.ic_branch_normal)
        )
    }
    // The distance field is hidden on every bind of this row.
    binding.distanceTv.visibility = View.GONE
}

private fun unbindBranchAddress(glide: RequestManager, holder: AdapterDelegateViewBindingViewHolder<Any, TeaserBranchBinding>) {
    // Clearing on recycle cancels an in-flight logo request before the holder is reused for
    // another item.
    glide.clear(holder.binding.logoIv)
}
