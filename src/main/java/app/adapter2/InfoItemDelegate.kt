/*
 * Renders Info items from a List<Any> as ItemInfoBinding rows. The library inflates the row via
 * inflateBinding and runs setupBinding once per view holder. Each bind then copies the item's name
 * and value into two text views.
 */
package app.adapter2

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ItemInfoBinding
import app.deeplink.normalizeBrandNameWith
import de.calrorix.meinbudni.model.service.remote.Info
import ui.extensions.setTextOrGone

fun createInfoDelegate(): AdapterDelegate<List<Any>> = adapterDelegateViewBinding<Info, Any, ItemInfoBinding>(
    ::inflateBinding,
    { item, _, _ -> item is Info },
    InfoItemInflater
) { (::setupBinding)(this) }

private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup) =
    ItemInfoBinding.inflate(layoutInflater, root, false)

private fun setupBinding(viewHolder: AdapterDelegateViewBindingViewHolder<Info, ItemInfoBinding>) {
    // Runs on every bind and ignores payloads. Both fields may be null and are handed to
    // setTextOrGone, and the name is normalized first only when it is present.
    viewHolder.bind { payloads ->
        with(viewHolder) {
            binding.titleTv.setTextOrGone(item.name?.normalizeBrandNameWith()
            )
            binding.textTv.setTextOrGone(item.value)
        }
    }
}

private object InfoItemInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}
