/*
 * Renders the single header row, which is chosen by identity with the PeldaRelHeaderItem object.
 * Binding sets nothing, since that item carries no data. Clicks on the abort text view are
 * forwarded to the abort callback given to the constructor.
 */
package app.peldarel

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.Obnetia

class PeldaRelHeaderDelegate(private val abortListener: () -> Unit) :
    AbsListItemAdapterDelegate<PeldaRelHeaderItem, Obnetia, PeldaRelHeaderDelegate.HeaderViewHolder>() {

    /**
     * Identity check works because PeldaRelHeaderItem is an object with one instance.
     */
    override fun isForViewType(
        item: Obnetia,
        items: List<Obnetia>,
        position: Int
    ) = item === PeldaRelHeaderItem

    /**
     * This is left empty because the header item has no fields to show.
     */
    override fun onBindViewHolder(
        item: PeldaRelHeaderItem,
        viewHolder: HeaderViewHolder,
        payloads: List<Any>
    ) {}

    override fun onCreateViewHolder(parent: ViewGroup): HeaderViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.click_and_reserve_header, parent, false)
        return HeaderViewHolder(view, abortListener)
    }

    class HeaderViewHolder(view: View, abortListener: () -> Unit) : RecyclerView.ViewHolder(view) {

        init {
            // The listener is attached once when the holder is created, so a recycled holder keeps
            // forwarding clicks to the same callback.
            view.findViewById<View>(R.id.click_and_reserve_abort_tv)
                .setOnClickListener { onAbortClick(abortListener, it) }
        }

        private fun onAbortClick(abortListener: () -> Unit, view: View) {
            abortListener()
        }
    }
}
