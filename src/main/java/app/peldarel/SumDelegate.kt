/*
 * Renders the summary row in a list of Obnetia items, showing a euro total and a pluralised
 * product count from a PeldaRelSum.
 */
package app.peldarel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.ProductFormatter
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.Obnetia

/**
 * Delegate for the PeldaRelSum row, showing the euro total and the product count.
 */
class SumDelegate : AbsListItemAdapterDelegate<PeldaRelSum, Obnetia, SumDelegate.SumViewHolder>() {
    override fun isForViewType(
        item: Obnetia,
        items: List<Obnetia>,
        position: Int,
    ): Boolean {
        // Claims PeldaRelSum items only, so this row can share a list with other Obnetia
        // types.
        return item is PeldaRelSum
    }

    /**
     * Payloads are ignored, and every bind sets both texts.
     */
    override fun onBindViewHolder(
        item: PeldaRelSum,
        viewHolder: SumViewHolder,
        payloads: List<Any>,
    ) {
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): SumViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.click_and_reserve_sum, parent, false)
        return SumViewHolder(view)
    }

    /**
     * findViewById with !! throws while the holder is built if the layout lacks either id.
     */
    class SumViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val sumView: TextView = view.findViewById<TextView>(R.id.click_and_reserve_sum_tv)!!
        private val countView: TextView = view.findViewById<TextView>(R.id.click_and_reserve_sum_count_tv)!!

        fun bind(item: PeldaRelSum) {
            sumView.text = ProductFormatter.formatEuroAmount(item.sum)
            // productCount is passed twice: first to pick the plural form for the locale, then as
            // the format argument. In English a count of 3 picks the "other" form and fills in 3,
            // while a count of 1 picks the "one" form.
            countView.text =
                itemView.resources.getQuantityString(
                    R.plurals.click_and_reserve_product_count,
                    item.productCount,
                    item.productCount,
                )
        }
    }
}
