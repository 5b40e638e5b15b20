package ui.budnicard.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ItemBonusPointsAccountFooterBinding
import bonuspoints.model.BonusPointsAccountFooter
import de.calrorix.meinbudni.ui.budnicard.CardBalanceView
import adapterdelegates.AdapterDelegate2
import delegatedsl.ItemViewHolder
import delegatedsl.ViewBindingAdapterDelegate

object BonusPointsAccountDelegate {
    /**
     * Builds the footer-row delegate. The predicate accepts only BonusPointsAccountFooter items,
     * which the cast in onItemClick depends on.
     */
    fun createDelegate(bonusPointsAccountListener: CardBalanceView): AdapterDelegate2<List<Any>> =
        ViewBindingAdapterDelegate<BonusPointsAccountFooter, Any, ItemBonusPointsAccountFooterBinding>(
            ::inflate, onBindViewClick = { item: Any, _: List<Any>, _: Int -> item is BonusPointsAccountFooter },
            onInitViewHolder = { holder -> bindViews(bonusPointsAccountListener, holder) },
            layoutInflaterProvider = BonusPointsInflater
        )

    private fun inflate(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ) = ItemBonusPointsAccountFooterBinding.inflate(inflater, parent, false)

    private fun bindViews(
        bonusPointsAccountListener: CardBalanceView,
        holder: ItemViewHolder<ItemBonusPointsAccountFooterBinding>,
    ) {
        // The listener is attached once per holder, not on each bind. holder.item is read at click
        // time, so it uses the footer bound when clicked.
        holder.binding.button.setOnClickListener { view -> onItemClick(bonusPointsAccountListener, holder, view) }
    }

    private fun onItemClick(
        bonusPointsAccountListener: CardBalanceView,
        holder: ItemViewHolder<ItemBonusPointsAccountFooterBinding>,
        view: View
    ) {
        bonusPointsAccountListener.showCardBalance(holder.item as BonusPointsAccountFooter)
    }
}
