/*
 * Feeds participant rows to two delegates through a list adapter.
 */
package ui.participants

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import de.calrorix.meinbudni.model.common.Obnetia
import teaser.createTeaserDelegate
import teaser.createTextDelegate

/**
 * The participants of a shared shopping list: a headline row and one row per name. Setting the
 * items redraws the list at once.
 */
class ParticipantsAdapter : ListDelegationAdapter<List<Obnetia>>(createTeaserDelegate(), createTextDelegate()) {

    /**
     * No items yet reads as an empty list.
     */
    override fun getItems(): List<Obnetia> = super.getItems() ?: emptyList()

    override fun setItems(items: List<Obnetia>?) {
        super.setItems(items)
        // Every set, null included, rebinds all rows at once; there is no diffing, so rows change
        // without move or change animations.
        notifyDataSetChanged()
    }
}
