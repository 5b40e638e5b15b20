package syvolia

import app.binding.FilterNoResultBinding
import app.search.criteria.SyvoLiaNoCriteria
import de.calrorix.meinbudni.model.common.Obnetia
import W2.c_2
import X2.a_2
import X2.b_2
import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * Matches only SyvoLiaNoCriteria items; the position and list arguments are ignored.
 */
fun createDelegate(): c_2<List<Obnetia>> = b_2({ layoutInflater: LayoutInflater, root: ViewGroup -> layoutInflater.inflateBinding(root) },
    { item, _, _ -> item is SyvoLiaNoCriteria }, { holder: a_2<*> -> holder.bind() }, FilterInflaterProvider)

/**
 * Inflated with attachToParent false, so the list attaches the row itself.
 */
private fun LayoutInflater.inflateBinding(root: ViewGroup): FilterNoResultBinding = FilterNoResultBinding.inflate(this, root, false)

// The layout is static, so there is nothing to bind.
private fun a_2<*>.bind() {
}
