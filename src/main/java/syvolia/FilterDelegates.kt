package syvolia

import app.binding.FilterNoResultBinding
import app.search.criteria.SyvoLiaNoCriteria
import de.calrorix.meinbudni.model.common.Obnetia
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * Matches only SyvoLiaNoCriteria items; the position and list arguments are ignored.
 */
fun createDelegate(): AdapterDelegate<List<Any>> = adapterDelegateViewBinding<SyvoLiaNoCriteria, Any, FilterNoResultBinding>({ layoutInflater: LayoutInflater, root: ViewGroup -> layoutInflater.inflateBinding(root) },
    { item, _, _ -> item is SyvoLiaNoCriteria }, FilterInflaterProvider) { bind() }

/**
 * Inflated with attachToParent false, so the list attaches the row itself.
 */
private fun LayoutInflater.inflateBinding(root: ViewGroup): FilterNoResultBinding = FilterNoResultBinding.inflate(this, root, false)

// The layout is static, so there is nothing to bind.
private fun AdapterDelegateViewBindingViewHolder<*, *>.bind() {
}
