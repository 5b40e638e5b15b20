package app.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ItemOperatorBinding
import app.deeplink.TextFormats
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.shop.remote.Operator
import ui.extensions.TextViewUtils
import adapters.AdapterDelegate2
import adapterdsl.ViewBindingAdapterDelegate

fun createOperatorDelegate(
    onSpanClickedListener: TextFormats.TextBinder
): AdapterDelegate2<List<Any>> = ViewBindingAdapterDelegate(
    { layoutInflater: LayoutInflater, root: ViewGroup ->
        ItemOperatorBinding.inflate(layoutInflater, root, false)
    },
    { item: Any, _: List<Any>, _: Int -> item is Operator },
    {
        // This text is set once at holder creation and uses only string resources, so every
        // Operator shows the same text.
        val textView = binding.itemOperatorTv
        TextViewUtils.setHighlightedLinks(textView,
            getString(R.string.operator_info),
            onSpanClickedListener,
            null,
            getString(R.string.operator_info_highlight)
        )
    },
    OperatorInflater
)
