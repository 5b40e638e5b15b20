/*
 * Shows a fixed empty-state layout in the list whenever the list holds a
 * PersonalProductsEmptyStateTeaser. The delegate only inflates the layout. Binding does nothing,
 * and the view holder is a bare wrapper around the inflated view.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.startpage.PersonalProductsEmptyStateTeaser

/**
 * AdapterDelegate for the PersonalProductsEmptyState [PersonalProductsEmptyStateTeaser]
 */
class PersonalProductsEmptyStateDelegate :
    AbsListItemAdapterDelegate<PersonalProductsEmptyStateTeaser, Obnetia, PersonalProductsEmptyStateDelegate.PersonalProductsEmptyStateViewHolder>() {


    /**
     * Claims an item purely by its type, so every PersonalProductsEmptyStateTeaser in the list
     * gets this layout, whatever its position.
     */
    override fun isForViewType(item: Obnetia, items: MutableList<Obnetia>, position: Int): Boolean {
        return item is PersonalProductsEmptyStateTeaser
    }

    override fun onBindViewHolder(
        item: PersonalProductsEmptyStateTeaser,
        viewHolder: PersonalProductsEmptyStateViewHolder,
        payloads: MutableList<Any>
    ) {
        // the empty state teaser has no content to bind
    }

    /**
     * Inflates with attachToRoot set to false because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): PersonalProductsEmptyStateViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.teaser_personal_products_empty_state, parent, false)
        return PersonalProductsEmptyStateViewHolder(view)
    }

    class PersonalProductsEmptyStateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
