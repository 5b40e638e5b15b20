/*
 * Draws BonusPointsAccountHeader items as the point total plus a progress view scaled to the
 * redeem threshold. createDelegate registers the type check and ProgressInflater. The holder's
 * setup hands bindProgress to bind, so it runs on every bind and ignores payloads.
 */
package ui.budnicard.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ItemBonusPointsAccountHeaderBinding
import app.deeplink.HistoryUtils
import bonuspoints.model.BonusPointsAccountHeader
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

object ProgressDelegate {
    fun createDelegate(): AdapterDelegate<List<Any>> =
        adapterDelegateViewBinding<BonusPointsAccountHeader, Any, ItemBonusPointsAccountHeaderBinding>(
            ::inflate,
            { item: Any, _: List<Any>, _: Int -> item is BonusPointsAccountHeader },
            ProgressInflater
        ) { (::bindDelegate)(this) }

    private fun inflate(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemBonusPointsAccountHeaderBinding =
        ItemBonusPointsAccountHeaderBinding.inflate(inflater, parent, false)

    private fun bindDelegate(holder: AdapterDelegateViewBindingViewHolder<BonusPointsAccountHeader, ItemBonusPointsAccountHeaderBinding>) {
        with(holder) {
            bind { payloads -> bindProgress(holder, payloads) }
        }
    }

    private fun bindProgress(
        holder: AdapterDelegateViewBindingViewHolder<BonusPointsAccountHeader, ItemBonusPointsAccountHeaderBinding>,
        payloads: List<Any>,
    ) {
        val item = holder.item as BonusPointsAccountHeader
        // The text shows the full total even when it passes the threshold.
        holder.binding.pointsText.text = HistoryUtils.formatCount(item.points)
        // The maximum is set before the value so the value is read against the current threshold.
        holder.binding.progressView.progressValueMax = item.pointsMaxToRedeem.toFloat()
        // The bar value is clamped to the threshold. For example, 1200 points with a maximum of
        // 1000 shows 1200 in the text and a full bar, while 300 points fills 300 of 1000.
        val points = Math.min(
            item.points,
            item.pointsMaxToRedeem
        )
        holder.binding.progressView.progressValue = points.toFloat()
    }
}
