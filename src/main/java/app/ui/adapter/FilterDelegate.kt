/*
 * Builds a list adapter delegate that shows each Filter item as a checkbox and reports user
 * toggles back to the caller. isFilterItem chooses the rows, and inflateFilterItem with
 * FilterInflater creates the views. setupFilterHolder runs once for each created holder. It makes
 * one change listener and registers bindFilterItem, which runs on every bind and restores the
 * checked state from the item. A user toggle goes through onFilterChecked to the caller's lambda,
 * together with the holder's current item.
 */
package app.ui.adapter

import app.binding.TeaserFilterBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import de.calrorix.meinbudni.model.common.Filter

/**
 * Matches any list element that is a Filter, so the returned delegate belongs in an adapter whose
 * items are a List<Any>.
 */
fun createFilterDelegate(onFilterSelectionChangedListener: (Filter, Boolean) -> Unit): AdapterDelegate<List<Any>> {
    return adapterDelegateViewBinding<Filter, Any, TeaserFilterBinding>(
        ::inflateFilterItem,
        ::isFilterItem,
        FilterInflater
    ) { setupFilterHolder(onFilterSelectionChangedListener, this) }
}

private fun inflateFilterItem(layoutInflater: LayoutInflater, root: ViewGroup): TeaserFilterBinding {
    return TeaserFilterBinding.inflate(layoutInflater, root, /* attachToRoot = */ false)
}

private object FilterInflater : (ViewGroup) -> LayoutInflater {

    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}

private fun isFilterItem(teaser: Any, items: List<Any>, position: Int): Boolean {
    return teaser is Filter
}

private fun setupFilterHolder(onFilterSelectionChangedListener: (Filter, Boolean) -> Unit, holder: AdapterDelegateViewBindingViewHolder<Filter, TeaserFilterBinding>) {
    // The listener is built once per holder and reused across rebinds. It reads holder.item only
    // when a toggle happens, so after recycling it reports the Filter that is bound now.
    val onCheckedListener = CompoundButton.OnCheckedChangeListener { compoundButton, isChecked -> onFilterChecked(onFilterSelectionChangedListener, holder, compoundButton, isChecked) }
    holder.bind { payloads -> bindFilterItem(holder, onCheckedListener, payloads) }
}

// The listener is detached while the checked state is restored so that binding does not report a user change.
private fun bindFilterItem(holder: AdapterDelegateViewBindingViewHolder<Filter, TeaserFilterBinding>, onCheckedListener: CompoundButton.OnCheckedChangeListener, payloads: List<Any>) {
    val checkBox = holder.binding.checkBox
    checkBox.text = holder.item.filterName
    checkBox.setOnCheckedChangeListener(null)
    // Example: a recycled box left checked by an earlier row is set unchecked here when
    // item.isSelected is false, and the caller's lambda is not called.
    checkBox.isChecked = holder.item.isSelected
    checkBox.setOnCheckedChangeListener(onCheckedListener)
}

private fun onFilterChecked(onFilterSelectionChangedListener: (Filter, Boolean) -> Unit, holder: AdapterDelegateViewBindingViewHolder<Filter, TeaserFilterBinding>, checkBox: CompoundButton, isChecked: Boolean) {
    // Only the new state is forwarded and the item is not changed here. Unless the caller updates
    // isSelected, a later rebind shows the stored value again.
    onFilterSelectionChangedListener(holder.item, isChecked)
}
