/*
 * Builds an adapter delegate that claims only TextTeasable items in a list of Obnetia. It inflates
 * the participant header layout with an inflater from TextInflaterProvider. On each bind, it
 * copies the item's text into the header's text view.
 */
package teaser

import app.binding.ShoppingListHeaderParticipantBinding
import de.calrorix.meinbudni.model.common.Obnetia
import items.TextTeasable
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup

fun createTextDelegate(): AdapterDelegate<List<Obnetia>> = adapterDelegateViewBinding<TextTeasable, Obnetia, ShoppingListHeaderParticipantBinding>({ layoutInflater: LayoutInflater, root: ViewGroup -> layoutInflater.inflateBinding(root) },
    { item, _, _ -> item is TextTeasable }, TextInflaterProvider, { bindDelegate() })

private fun LayoutInflater.inflateBinding(root: ViewGroup): ShoppingListHeaderParticipantBinding =
    ShoppingListHeaderParticipantBinding.inflate(this, root, false)

/**
 * The bind block runs each time the holder is given an item, so recycled rows show the current
 * text.
 */
private fun AdapterDelegateViewBindingViewHolder<*, *>.bindDelegate() = bind {
    updateText()
}

/**
 * Both casts hold only because this delegate claims TextTeasable items and inflates this binding.
 */
private fun AdapterDelegateViewBindingViewHolder<*, *>.updateText() = (binding as ShoppingListHeaderParticipantBinding).participantTv.let {
    val textObnetia = item as TextTeasable
    it.text = textObnetia.text
}
