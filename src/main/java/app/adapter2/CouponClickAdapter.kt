/*
 * Builds a list adapter delegate that shows each Voucher as a Compose coupon item and passes
 * clicks on it to the listener.
 */
package app.adapter2

import androidx.compose.runtime.mutableStateOf
import app.binding.TeaserComposeBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import de.calrorix.meinbudni.ui.coupon.compose.list.CouponItem
import app.obnetia.model.Voucher
import theme.AppTheme

fun createCouponDelegate(
    listener: (Voucher) -> Unit
) = adapterDelegateViewBinding<Voucher, Any, TeaserComposeBinding>(
    { layoutInflater, root -> TeaserComposeBinding.inflate(layoutInflater, root, false) }
) {
    // Held in Compose state, so each bind recomposes the content set once per holder; while it is
    // still null, nothing is drawn.
    val voucher = mutableStateOf<Voucher?>(null)
    binding.composeView.setContent {
        AppTheme {
            voucher.value?.let { CouponItem(item = it, onClick = listener) }
        }
    }
    bind { voucher.value = item }
}
