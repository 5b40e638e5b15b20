package app.adapter2

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ItemInfoHeaderBinding
import app.deeplink.normalizeBrandNameWith
import de.calrorix.meinbudni.model.service.InfoHeader
import ui.extensions.TextViewUtils

fun createInfoHeaderDelegate(): AdapterDelegate<List<Any>> = adapterDelegateViewBinding(
    ::inflateBinding,
    { item, _, _ -> item is InfoHeader },
    InfoHeaderInflater
) { (::setupBinding)(this) }

private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup) =
    ItemInfoHeaderBinding.inflate(layoutInflater, root, false)

private fun setupBinding(viewHolder: AdapterDelegateViewBindingViewHolder<ItemInfoHeaderBinding, InfoHeader>) {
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
