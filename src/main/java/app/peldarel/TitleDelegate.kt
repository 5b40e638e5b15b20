/*
 * Renders the title row for PeldaRelTitleItem, matched by identity since that item is a singleton
 * object. Nothing is bound per item, and the view holder only wraps the inflated view.
 */
package app.peldarel

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.Obnetia

class TitleDelegate : AbsListItemAdapterDelegate<PeldaRelTitleItem, Obnetia, TitleDelegate.TitleViewHolder>() {

    override fun isForViewType(
        item: Obnetia,
        items: List<Obnetia>,
        position: Int
    ) = item === PeldaRelTitleItem

    /**
     * There is nothing to bind, because the title item carries no data.
     */
    override fun onBindViewHolder(
        item: PeldaRelTitleItem,
        viewHolder: TitleViewHolder,
        payloads: List<Any>
    ) = Unit

    override fun onCreateViewHolder(parent: ViewGroup): TitleViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.click_and_reserve_product_title, parent, false)
        return TitleViewHolder(view)
    }

    /**
     * The holder keeps no child view references, because bind never updates the view.
     */
    class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
