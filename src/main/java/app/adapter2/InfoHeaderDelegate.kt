/*
 * Renders InfoHeader items from a List<Any> as ItemInfoHeaderBinding rows. The library inflates
 * each row through inflateBinding, using InfoHeaderInflater's LayoutInflater, and calls
 * setupBinding once per view holder. It then reruns the registered bind block whenever the holder
 * gets a new item.
 */
package app.adapter2

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ItemInfoHeaderBinding
import app.deeplink.normalizeBrandNameWith
import de.calrorix.meinbudni.model.service.InfoHeader
import ui.extensions.setTextOrGone

fun createInfoHeaderDelegate(): AdapterDelegate<List<Any>> = adapterDelegateViewBinding<InfoHeader, Any, ItemInfoHeaderBinding>(
    ::inflateBinding,
    { item, _, _ -> item is InfoHeader },
    InfoHeaderInflater
) { (::setupBinding)(this) }

private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup) =
    ItemInfoHeaderBinding.inflate(layoutInflater, root, false)

private fun setupBinding(viewHolder: AdapterDelegateViewBindingViewHolder<InfoHeader, ItemInfoHeaderBinding>) {
    // Payloads are ignored, so even a partial change rebinds all three text views. headerTop is
    // assigned directly, while the possibly null bottom line and subline go through setTextOrGone.
    viewHolder.bind { payloads ->
        with(viewHolder) {
            binding.topTv.text = item.headerTop.normalizeBrandNameWith()
            binding.bottomTv.setTextOrGone(item.headerBottom?.normalizeBrandNameWith()
            )
            binding.sublineTv.setTextOrGone(item.subline)
        }
    }
}

private object InfoHeaderInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}
