package app.adapter2

import app.delegate.AdapterDelegate2
import app.delegate.viewbinding.ItemViewHolder
import app.delegate.viewbinding.ViewBindingAdapterDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ItemInfoHeaderBinding
import app.deeplink.normalizeBrandNameWith
import de.calrorix.meinbudni.model.service.InfoHeader
import ui.extensions.TextViewUtils

fun createInfoHeaderDelegate(): AdapterDelegate2<List<Any>> = ViewBindingAdapterDelegate(
    ::inflateBinding,
    { item, _, _ -> item is InfoHeader },
    ::setupBinding,
    InfoHeaderInflater
)

private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup) =
    ItemInfoHeaderBinding.inflate(layoutInflater, root, false)

private fun setupBinding(viewHolder: ItemViewHolder<ItemInfoHeaderBinding, InfoHeader>) {
    viewHolder.observe { payloads ->
        with(viewHolder) {
            // headerTop is read without ?., so it must be non-null and the top line is always set.
            binding.topTv.text = item.headerTop.normalizeBrandNameWith()
            // headerBottom is optional. A null value skips normalizing and is passed on as null.
            TextViewUtils.setTextOrGone(
                binding.itemInfoHeaderBottomTv,
                item.headerBottom?.normalizeBrandNameWith()
            )
            // subline is passed on without normalizing.
            TextViewUtils.setTextOrGone(binding.itemInfoHeaderSublineTv, item.subline)
        }
    }
}

private object InfoHeaderInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}
