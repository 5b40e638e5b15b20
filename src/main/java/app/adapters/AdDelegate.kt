/*
 * Builds the list row for MyTorteNiaAd items from a view binding inflated detached from its
 * parent. Once per created holder the image size is read and a bind callback is registered that
 * fills the headline, subline, description and image. The image URL is first sized through
 * ShopUrls, then loaded by Glide.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ItemMyTorteNiaAdBinding
import app.deeplink.ShopUrls
import app.deeplink.normalizeBrandName
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.bumptech.glide.RequestManager
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.startpage.remote.MyTorteNiaAd
import ui.extensions.applyErrorPlaceholder

internal object AdDelegate {

    fun createAdDelegate(
        glide: RequestManager,
        itsImageResizer: ShopUrls
    ): AdapterDelegate<List<Obnetia>> =
        adapterDelegateViewBinding<MyTorteNiaAd, Obnetia, ItemMyTorteNiaAdBinding>(
            { inflater, root -> inflateAd(inflater, root) },
            { item, _, _ -> item is MyTorteNiaAd },
            { parent -> LayoutInflater.from(parent.context) }
        ) { bindAd(glide, itsImageResizer, this) }

    private fun inflateAd(layoutInflater: LayoutInflater, root: ViewGroup) =
        ItemMyTorteNiaAdBinding.inflate(layoutInflater, root, false)

    private fun bindAd(
        glide: RequestManager,
        itsImageResizer: ShopUrls,
        holder: AdapterDelegateViewBindingViewHolder<MyTorteNiaAd, ItemMyTorteNiaAdBinding>
    ) {
        // Read once when the holder is created rather than on each bind, since the dimension is
        // the same for every item.
        val adImageSize = holder.itemView.resources
            .getDimensionPixelSize(R.dimen.baby_club_ad_image_size)
        // Runs on every bind, so the views reflect whichever item the holder currently shows, not
        // the item seen at creation.
        holder.bind {
            fillAd(holder, glide, itsImageResizer, adImageSize, it)
        }
    }

    private fun fillAd(
        holder: AdapterDelegateViewBindingViewHolder<MyTorteNiaAd, ItemMyTorteNiaAdBinding>,
        glide: RequestManager,
        itsImageResizer: ShopUrls,
        imageSize: Int,
        it: List<Any>
    ) {
        holder.binding.headlineTv.text = holder.item
            .headline?.normalizeBrandName()
        holder.binding.sublineTv.text = holder.item
            .subline?.normalizeBrandName()
        holder.binding.descriptionTv.text = holder.item.text
        // A null imageUrl makes the load model null. Glide treats that as a failed load, so the
        // view is handled by the error placeholder setup rather than keeping a recycled image.
        glide
            .load(
                holder.item.imageUrl?.let {
                    itsImageResizer.buildStoreUrl(it, imageSize)
                }
            )
            .applyErrorPlaceholder()
            .into(holder.binding.imageIv)
    }
}
