/*
 * Renders a ServicePushSwitch item as a row with one switch and reports its new state through the
 * pushSwitchListener passed to createDelegate. setupBinding builds one OnCheckedChangeListener per
 * view holder. Each bind writes the item's isChecked into the switch and only then attaches that
 * listener again.
 */
package app.adapter2

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import app.binding.ItemServicePushSwitchBinding
import app.obnetia.model.ServicePushSwitch

fun createDelegate(pushSwitchListener: (isChecked: Boolean) -> Unit): AdapterDelegate<List<Any>> = adapterDelegateViewBinding<ServicePushSwitch, Any, ItemServicePushSwitchBinding>(
    ::inflateBinding,
    { item, _, _ -> item is ServicePushSwitch },
    PushSwitchInflater
) { setupBinding(pushSwitchListener, this) }

private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup) =
    ItemServicePushSwitchBinding.inflate(layoutInflater, root, false)

private fun setupBinding(
    pushSwitchListener: (isChecked: Boolean) -> Unit,
    viewHolder: AdapterDelegateViewBindingViewHolder<ServicePushSwitch, ItemServicePushSwitchBinding>
) {
    // Forwards only the new checked state, not the item or its position, so the caller cannot tell
    // from this call which row changed.
    val onCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            pushSwitchListener(isChecked)
        }
    viewHolder.bind { payloads ->
        with(viewHolder) {
            with(binding.pushSwitch) {
                // Detach the listener while syncing the state so binding does not report a user change
                setOnCheckedChangeListener(null)
                // Example: the bound item has false while a recycled switch shows true. The switch
                // turns false and pushSwitchListener is not called.
                isChecked = item.isChecked
                setOnCheckedChangeListener(onCheckedChangeListener)
            }
        }
    }
}

private object PushSwitchInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}
