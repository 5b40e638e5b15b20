/*
 * Builds an adapter delegate that claims only TeaserTeasable items in a list of Obnetia. It
 * inflates the teaser headline layout with an inflater from TeaserInflaterProvider. Binding does
 * nothing, since the layout is static.
 */
package teaser

import app.binding.ShoppingListHeaderParticipantHeadlineBinding
import de.calrorix.meinbudni.model.common.Obnetia
import items.TeaserTeasable
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup

fun createTeaserDelegate(): AdapterDelegate<List<Obnetia>> = adapterDelegateViewBinding<TeaserTeasable, Obnetia, ShoppingListHeaderParticipantHeadlineBinding>({ layoutInflater: LayoutInflater, root: ViewGroup -> layoutInflater.inflateBinding(root) },
    { item, _, _ -> item is TeaserTeasable }, TeaserInflaterProvider, { this.bind() })

/**
 * Passing false leaves the view unattached, so the RecyclerView can add it itself.
 */
private fun LayoutInflater.inflateBinding(root: ViewGroup): ShoppingListHeaderParticipantHeadlineBinding =
    ShoppingListHeaderParticipantHeadlineBinding.inflate(this, root, false)

// The layout is static, so there is nothing to bind.
private fun AdapterDelegateViewBindingViewHolder<*, *>.bind() {
}
