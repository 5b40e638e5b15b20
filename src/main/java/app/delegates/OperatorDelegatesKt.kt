/*
 * Builds the adapter delegate for Operator items, inflating ItemOperatorBinding and filling its
 * text view with the operator info string. Within that string, the highlight string becomes a link
 * whose clicks go to the given TextBinder.
 */
package app.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ItemOperatorBinding
import app.deeplink.TextFormats
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.shop.remote.Operator
import ui.extensions.TextViewUtils
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun createOperatorDelegate(
    onSpanClickedListener: TextFormats.TextBinder
): AdapterDelegate<List<Any>> = adapterDelegateViewBinding<Operator, Any, ItemOperatorBinding>(
    { layoutInflater: LayoutInflater, root: ViewGroup ->
        ItemOperatorBinding.inflate(layoutInflater, root, false)
    },
    { item: Any, _: List<Any>, _: Int -> item is Operator },
    { parent: ViewGroup -> LayoutInflater.from(parent.context) }
) {
        // The text is set once at holder creation, not in bind, because it comes only from string
        // resources and not from the bound Operator.
        val textView = binding.operatorText
        TextViewUtils.setHighlightedLinks(textView,
            getString(R.string.operator_info),
            onSpanClickedListener,
            null,
            getString(R.string.operator_info_highlight)
        )
}
