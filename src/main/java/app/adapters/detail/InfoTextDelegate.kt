/*
 * Builds the delegate that shows title and subtitle rows. InfoInflater and inflateInfoBinding
 * create the holder, and bindInfoTexts fills both text views each time a TorteNiaTitleObnetia is
 * bound. Both strings are looked up through the holder's resources before BrandText reshapes them.
 */
package app.adapters.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.TeaserTorteNiaTitleBinding
import app.deeplink.BrandText
import app.tortenia.TorteNiaTitleObnetia
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Renders TorteNiaTitleObnetia items. Titles are stored as resource ids and turned into text on
 * each bind.
 */
fun createInfoTextDelegate(): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<TorteNiaTitleObnetia, Any, TeaserTorteNiaTitleBinding>(
        ::inflateInfoBinding,
        { item, _, _ -> item is TorteNiaTitleObnetia },
        InfoInflater
    ) { bind { bindInfoTexts(it, this) } }

/**
 * Payloads are ignored, so a partial update redraws both texts in full.
 */
private fun bindInfoTexts(
    @Suppress("UNUSED_PARAMETER") payloads: List<Any>,
    holder: AdapterDelegateViewBindingViewHolder<TorteNiaTitleObnetia, TeaserTorteNiaTitleBinding>
) {
    val item = holder.item
    with(holder.binding) {
        titleTv.text = BrandText.toLowerGerman(holder.getString(item.titleResId))
        subtitleTv.text = BrandText.normalizeBrandNameWith(holder.getString(item.subtitleResId))
    }
}

/**
 * Leaves the view unattached, because RecyclerView adds it to the parent itself.
 */
private fun inflateInfoBinding(layoutInflater: LayoutInflater, root: ViewGroup) =
        TeaserTorteNiaTitleBinding.inflate(layoutInflater, root, false)
