package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ItemMyTorteNiaAdBinding
import app.deeplink.ShopUrls
import app.deeplink.normalizeBrandName
import app.delegates.AdapterDelegate2
import app.delegates.viewbinding.ItemViewHolder
import app.delegates.viewbinding.ViewBindingAdapterDelegate
import com.bumptech.glide.RequestManager
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.startpage.remote.MyTorteNiaAd
import ui.extensions.applyErrorPlaceholder

internal object AdDelegate {

    fun createAdDelegate(
        glide: RequestManager,
        itsImageResizer: ShopUrls
    ): AdapterDelegate2<List<Obnetia>> =
        ViewBindingAdapterDelegate<MyTorteNiaAd, Obnetia, ItemMyTorteNiaAdBinding>(
            bindingInflater = { inflater, root -> inflateAd(inflater, root) },
            isForViewType = { item, _, _ -> item is MyTorteNiaAd },
            bind = { bindAd(glide, itsImageResizer, this) },
            layoutInflater = { parent -> LayoutInflater.from(parent.context) }
        )

    private fun inflateAd(layoutInflater: LayoutInflater, root: ViewGroup) =
        ItemMyTorteNiaAdBinding.inflate(layoutInflater, root, false)

    private fun bindAd(
        glide: RequestManager,
        itsImageResizer: ShopUrls,
        holder: ItemViewHolder<MyTorteNiaAd, ItemMyTorteNiaAdBinding>
    ) {
        // The pixel size is read from resources on every bind and passed to buildStoreUrl together
        // with the image URL.
        val adImageSize = holder.itemView.resources
            .getDimensionPixelSize(R.dimen.baby_club_ad_image_size)
        holder.bindPayloads {
            fillAd(holder, glide, itsImageResizer, adImageSize, it)
        }
    }

    /**
     * The payload list is ignored, so every call rewrites the headline, subline, description and
     * image.
     */
    private fun fillAd(
        holder: ItemViewHolder<MyTorteNiaAd, ItemMyTorteNiaAdBinding>,
        glide: RequestManager,
        itsImageResizer: ShopUrls,
        imageSize: Int,
        it: List<Any>
    ) {
        // A null headline or subline sets null text, which TextView shows as empty.
        holder.binding.headlineTv.text = holder.asItem()
            .headline?.normalizeBrandName()
        holder.binding.sublineTv.text = holder.asItem()
            .subline?.normalizeBrandName()
        holder.binding.descriptionTv.text = holder.asItem().text
        // Without an imageUrl, null is passed to Glide, which treats a null model as a failed
        // load.
        glide
            .load(
                holder.asItem().imageUrl?.let {
                    itsImageResizer.buildStoreUrl(it, imageSize)
                }
            )
            .applyErrorPlaceholder()
            .into(holder.binding.imageIv)
    }
}
