/*
 * Draws BonusPointsAccountRecord rows: title, detail, date, the absolute point count, a plus or
 * minus symbol tinted by sign, and an optional entry-type logo. createDelegate registers the type
 * check and EntryInflater. bindDelegate runs once per holder: it sets the arrow's click listener
 * and a bind callback that runs bindEntry for every bind. The delegate only reads item.expanded
 * and never changes it. An arrow tap just hands the record to CardBalanceView.showCardTransaction.
 */
package ui.budnicard.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.binding.BonusPointsAccountRecordBinding
import app.deeplink.BrandText
import app.deeplink.HistoryUtils
import app.deeplink.ShopFormatter
import app.deeplink.TextFormats
import bonuspoints.model.BonusPointsAccountRecord
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.budnicard.EntryType
import de.calrorix.meinbudni.ui.budnicard.CardBalanceView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import kotlin.math.abs

object BonusPointsEntryDelegate {
    fun createDelegate(bonusPointsAccountListener: CardBalanceView): AdapterDelegate<List<Any>> =
        adapterDelegateViewBinding<BonusPointsAccountRecord, Any, BonusPointsAccountRecordBinding>(
            ::inflate,
            { item: Any, _: List<Any>, _: Int -> item is BonusPointsAccountRecord },
            EntryInflater
        ) { bindDelegate(bonusPointsAccountListener, this) }

    private fun inflate(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BonusPointsAccountRecordBinding = BonusPointsAccountRecordBinding.inflate(inflater, parent, false)

    private fun bindDelegate(
        bonusPointsAccountListener: CardBalanceView,
        holder: AdapterDelegateViewBindingViewHolder<BonusPointsAccountRecord, BonusPointsAccountRecordBinding>,
    ) {
        with(holder) {
            binding.arrowIv.setOnClickListener { view -> onItemClick(bonusPointsAccountListener, holder, view) }
            // Payloads are ignored, so a partial update redraws the whole row.
            bind { payloads -> bindEntry(holder, payloads) }
        }
    }

    private fun onItemClick(
        bonusPointsAccountListener: CardBalanceView,
        holder: AdapterDelegateViewBindingViewHolder<BonusPointsAccountRecord, BonusPointsAccountRecordBinding>,
        view: View
    ) {
        bonusPointsAccountListener.showCardTransaction(holder.item as BonusPointsAccountRecord)
    }

    private fun bindEntry(holder: AdapterDelegateViewBindingViewHolder<BonusPointsAccountRecord, BonusPointsAccountRecordBinding>, payloads: List<Any>) {
        val item = holder.item as BonusPointsAccountRecord
        holder.binding.run {
            // A null point value is treated as 0, which counts as earned: plus icon, mint tint.
            val bonusPoints = item.bonusPoints ?: 0
            titleTv.text = item.title
            descriptionTv.text = item.detail
            descriptionTv.visibility = if (item.expanded) View.VISIBLE else View.GONE
            // If the record has no date, the text is set to null, which leaves the date blank.
            dateTv.text = item.date?.let {
                TextFormats.formatDate(ShopFormatter.parseDate(it))
            }
            // The sign is shown by the symbol icon, not the text; for example, -25 gives a
            // formatted 25 with a coral minus icon.
            pointsTv.text = HistoryUtils.formatCount(abs(bonusPoints))
            // The arrow is flipped upside down while the detail text is shown.
            arrowIv.rotation = if (item.expanded) 180f else 0f

            symbolIv.run {
                val isEarned = bonusPoints >= 0
                setImageResource(if (isEarned) R.drawable.ic_plus else R.drawable.ic_minus)
                setColorFilter(ContextCompat.getColor(context, if (isEarned) R.color.mint else R.color.coral))
            }
            typeIv.run {
                // A result of 0 from any branch, including guidanceRes(), becomes null through
                // takeIf. That hides the logo view, and setImageResource(0) then clears the old
                // image.
                val entryTypeLogo = when (item.entryTypeId) {
                    EntryType.Id.GREEN_POINTS -> BrandText.guidanceRes()
                    EntryType.Id.BABY_CLUB -> R.drawable.ic_my_baby_club_logo
                    null -> 0
                }.takeIf { it != 0 }
                val hasLogo = entryTypeLogo != null
                visibility = if (hasLogo) View.VISIBLE else View.GONE
                setImageResource(entryTypeLogo ?: 0)
            }
        }
    }
}
