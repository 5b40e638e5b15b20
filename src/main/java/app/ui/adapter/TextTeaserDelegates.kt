/*
 * Builds a delegate that renders Text items from a list of arbitrary objects as a plain text row.
 */
package app.ui.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import android.view.LayoutInflater
import app.binding.TeaserTextBinding
import de.calrorix.meinbudni.model.common.Text

object TextTeaserDelegates {

    fun createDelegate(): AdapterDelegate<List<Any>> {
        return adapterDelegateViewBinding<Text, Any, TeaserTextBinding>(
            /* inflateBinding = */ { layoutInflater, root ->
                TeaserTextBinding.inflate(layoutInflater, root, false)
            },
            /* isForItem = */ { item, _, _ ->
                item is Text
            },
            /* layoutInflater = */ { parent ->
                LayoutInflater.from(parent.context)
            }
        ) /* setupBinding = */ {
            bind {
                val textView = binding.text
                val item = item as Text

                textView.text = item.text
                // Each bind sets the item's extra top padding and resets the other three sides to
                // 0, so padding from an item bound earlier does not carry over.
                textView.setPadding(0, item.additionalPaddingTop, 0, 0)
            }
        }
    }
}
