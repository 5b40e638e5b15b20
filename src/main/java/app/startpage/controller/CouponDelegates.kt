/*
 * Builds the adapter delegate for BonusCardData rows, which show the number of active coupons. The
 * whole row forwards taps to the caller's callback. Each bind writes the item's count into the
 * coupon_active_coupons string.
 */
package app.startpage.controller

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.TeaserActiveCouponsBinding
import customercard.BonusCardData
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import de.calrorix.meinbudni.R

fun createCouponDelegate(
    onActiveCouponsClickListener: () -> Unit,
): AdapterDelegate<List<Any?>> = adapterDelegateViewBinding<BonusCardData, Any?, TeaserActiveCouponsBinding>(
    ::inflateCoupon,
) { bindCoupon(onActiveCouponsClickListener, this) }

private fun inflateCoupon(inflater: LayoutInflater, parent: ViewGroup) =
    TeaserActiveCouponsBinding.inflate(inflater, parent, false)

private fun bindCoupon(
    onActiveCouponsClickListener: () -> Unit,
    holder: AdapterDelegateViewBindingViewHolder<BonusCardData, TeaserActiveCouponsBinding>,
) = holder.binding.run {
    // Set once per view holder, because the callback does not depend on which item is bound.
    root.setOnClickListener { onCouponClick(onActiveCouponsClickListener, it) }
    holder.bind { updateActiveCount(this, holder, it) }
}

private fun onCouponClick(onActiveCouponsClickListener: () -> Unit, it: View?) {
    onActiveCouponsClickListener()
}

private fun updateActiveCount(
    binding: TeaserActiveCouponsBinding,
    holder: AdapterDelegateViewBindingViewHolder<BonusCardData, *>,
    payloads: List<*>,
) {
    // The count is formatted into the string resource, so the wording around the number comes from
    // resources.
    binding.textTv.text = holder.getString(
        R.string.coupon_active_coupons,
        holder.item.count
    )
}
