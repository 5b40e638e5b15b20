package teaser

import app.binding.ShoppingListHeaderParticipantBinding
import de.calrorix.meinbudni.model.common.Obnetia
import items.TextTeasable
import W2.c_2
import X2.a_2
import X2.b_2
import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * Only TextTeasable items match, which keeps the casts in updateText valid.
 */
fun createTextDelegate(): c_2<List<Obnetia>> = b_2({ layoutInflater: LayoutInflater, root: ViewGroup -> layoutInflater.inflateBinding(root) },
    { item, _, _ -> item is TextTeasable }, { holder: a_2<*> -> holder.bindDelegate() }, TextInflaterProvider)

private fun LayoutInflater.inflateBinding(root: ViewGroup): ShoppingListHeaderParticipantBinding =
    ShoppingListHeaderParticipantBinding.inflate(this, root, false)

private fun a_2<*>.bindDelegate() = b {
    updateText()
}

/**
 * The binding cast must match the layout inflated above; the text is rewritten on every bind.
 */
private fun a_2<*>.updateText() = (c() as ShoppingListHeaderParticipantBinding).participantTv.let {
    val textObnetia = e() as TextTeasable
    it.text = textObnetia.text
}
