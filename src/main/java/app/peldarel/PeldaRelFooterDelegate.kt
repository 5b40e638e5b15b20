/*
 * Renders the footer row for PeldaRelFooterItem entries. It inflates the footer layout, fills an
 * info text with the item's product name, and wires the order and cancel buttons to the confirm
 * and abort callbacks. Each view holder it creates receives those callbacks, so a click calls them
 * directly without going through the item.
 */
package app.peldarel

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.Obnetia

class PeldaRelFooterDelegate(
    private val abortListener: () -> Unit,
    private val confirmListener: () -> Unit
) : AbsListItemAdapterDelegate<PeldaRelFooterItem, Obnetia, PeldaRelFooterDelegate.FooterViewHolder>() {

    override fun isForViewType(item: Obnetia, items: List<Obnetia>, position: Int) =
        item is PeldaRelFooterItem

    override fun onBindViewHolder(
        item: PeldaRelFooterItem,
        viewHolder: FooterViewHolder,
        payloads: List<Any>
    ) = viewHolder.bind(item)

    override fun onCreateViewHolder(parent: ViewGroup): FooterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.click_and_reserve_footer, parent, false)
        return FooterViewHolder(view, abortListener, confirmListener)
    }

    class FooterViewHolder(
        view: View,
        private val abortListener: () -> Unit,
        private val confirmListener: () -> Unit
    ) : RecyclerView.ViewHolder(view) {

        /**
         * The !! throws when the holder is built if the inflated layout has no view with this id.
         */
        private val infoText: TextView = view.findViewById<TextView>(R.id.click_and_reserve_footer_info_tv)!!

        init {
            // The listeners are attached once in init rather than in bind, because the callbacks
            // never depend on the bound item.
            view.findViewById<View>(R.id.click_and_reserve_footer_order_btn).setOnClickListener { onOrderClick(it) }
            view.findViewById<View>(R.id.click_and_reserve_footer_cancel_btn).setOnClickListener { onCancelClick(it) }
        }

        private fun onOrderClick(view: View) {
            confirmListener()
        }

        private fun onCancelClick(view: View) {
            abortListener()
        }

        fun bind(item: PeldaRelFooterItem) {
            // The product's display name is put into the string resource and the result is parsed
            // as HTML in legacy mode, so tags in the formatted text are rendered.
            infoText.text = HtmlCompat.fromHtml(
                itemView.context.getString(R.string.click_and_reserve_footer_info, item.product.displayName),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        }
    }
}
