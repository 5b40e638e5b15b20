/*
 * Shows BonusPointsAccountFooter items from a mixed List<Any> as a footer row and passes button
 * taps on to a CardBalanceView. createDelegate plugs the type check, the inflate function and
 * BonusPointsInflater into the adapter-delegates view-binding DSL. The setup block runs bindViews
 * once per view holder, and there is no bind callback.
 */
package ui.budnicard.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ItemBonusPointsAccountFooterBinding
import bonuspoints.model.BonusPointsAccountFooter
import de.calrorix.meinbudni.ui.budnicard.CardBalanceView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

object BonusPointsAccountDelegate {
    fun createDelegate(bonusPointsAccountListener: CardBalanceView): AdapterDelegate<List<Any>> =
        adapterDelegateViewBinding<BonusPointsAccountFooter, Any, ItemBonusPointsAccountFooterBinding>(
            ::inflate,
            { item: Any, _: List<Any>, _: Int -> item is BonusPointsAccountFooter },
            BonusPointsInflater
        ) { bindViews(bonusPointsAccountListener, this) }

    private fun inflate(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ) = ItemBonusPointsAccountFooterBinding.inflate(inflater, parent, false)

    private fun bindViews(
        bonusPointsAccountListener: CardBalanceView,
        holder: AdapterDelegateViewBindingViewHolder<BonusPointsAccountFooter, ItemBonusPointsAccountFooterBinding>,
    ) {
        // The listener is attached once, when the holder is created, and reads holder.item only at
        // tap time, so a recycled holder reports the footer it currently shows.
        holder.binding.button.setOnClickListener { view -> onItemClick(bonusPointsAccountListener, holder, view) }
    }

    private fun onItemClick(
        bonusPointsAccountListener: CardBalanceView,
        holder: AdapterDelegateViewBindingViewHolder<BonusPointsAccountFooter, ItemBonusPointsAccountFooterBinding>,
        view: View
    ) {
        // The cast holds because the delegate's type check accepts only BonusPointsAccountFooter;
        // the clicked view is not used.
        bonusPointsAccountListener.showCardBalance(holder.item as BonusPointsAccountFooter)
    }
}
