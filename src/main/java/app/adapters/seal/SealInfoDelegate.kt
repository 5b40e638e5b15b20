/*
 * Builds the delegate for SealObnetia rows, which show a seal icon loaded through Glide and a
 * description. When a holder is created, bindSealInfo reads the icon size once and registers two
 * callbacks: loadSealImage on each bind and clearSealImage when the view is recycled. The same
 * RequestManager serves both, so a load started on bind is cleared when the holder is recycled.
 */
package app.adapters.seal

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ItemSealInfoDescriptionBinding
import app.deeplink.ShopUrls
import com.bumptech.glide.RequestManager
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.remote.SealObnetia
import ui.extensions.applyLoadingPlaceholder
import ui.extensions.setTextOrGone

fun createSealInfoDelegate(glide: RequestManager, itsImageResizer: ShopUrls): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<SealObnetia, Any, ItemSealInfoDescriptionBinding>(
        ::inflateSealInfoBinding,
        { item, _, _ -> item is SealObnetia },
        SealInfoInflater
    ) { bindSealInfo(glide, itsImageResizer, this) }

private fun inflateSealInfoBinding(layoutInflater: LayoutInflater, root: ViewGroup) =
    ItemSealInfoDescriptionBinding.inflate(layoutInflater, root, false)

private fun bindSealInfo(
    glide: RequestManager,
    itsImageResizer: ShopUrls,
    holder: AdapterDelegateViewBindingViewHolder<SealObnetia, ItemSealInfoDescriptionBinding>
) {
    // Read once per holder, not per bind, and passed to every load.
    val itemIconSize = holder.context.resources.getDimensionPixelSize(R.dimen.seal_info_description_icon_size)
    holder.apply {
        bind { loadSealImage(glide, holder, itsImageResizer, itemIconSize, it) }
        onViewRecycled { clearSealImage(glide, holder) }
    }
}

private fun loadSealImage(
    glide: RequestManager,
    holder: AdapterDelegateViewBindingViewHolder<SealObnetia, ItemSealInfoDescriptionBinding>,
    itsImageResizer: ShopUrls,
    itemIconSize: Int,
    @Suppress("UNUSED_PARAMETER") payloads: List<Any>
) {
    val item = holder.item
    with(holder.binding) {

        // The image is requested in the size of the icon view.
        val url = item.imagePath?.let { itsImageResizer.buildStoreUrl(it, itemIconSize) }

        // A null imagePath gives a null url, which Glide treats as a missing model instead of
        // fetching anything.
        glide.load(url)
            .applyLoadingPlaceholder()
            .into(this.icon)

        this.description.setTextOrGone(item.description)
    }
}

private fun clearSealImage(
    glide: RequestManager,
    holder: AdapterDelegateViewBindingViewHolder<SealObnetia, ItemSealInfoDescriptionBinding>
) {
    // Clearing the icon means a recycled view shows no stale image and gets no late result.
    val binding = holder.binding
    glide.clear(binding.icon)
}
