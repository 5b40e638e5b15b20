package app.startpage.controller

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.coupons.CouponClickAdapter
import v4.DialogCallbacks
import app.obnetia.diff.ObnetiaDiffCallback
import app.ui.adapter.TeaserTextBinder
import de.calrorix.meinbudni.model.common.remote.CardBarcode
import de.calrorix.meinbudni.model.common.remote.Coupon

/**
 * Delegates are passed in this order to the adapter, and each listener is captured once at
 * construction, so swapping a listener later means building a new controller.
 */
class ShoppingListController(
    loginTeaserListener: DialogCallbacks,
    onActiveCouponsClickListener: () -> Unit,
    onBarcodeAdapterInfoListener: (
        CardBarcode,
    ) -> Unit,
    onServiceCouponClickListener: (Coupon) -> Unit,
    notifyModelBuilt: (() -> Unit)?
) : AsyncListDifferDelegationAdapter(
    ObnetiaDiffCallback(),
    createCouponDelegate(
        onActiveCouponsClickListener
    ),
    CardBarcodeDelegates.cardBarcodeDelegate(onBarcodeAdapterInfoListener),
    TeaserTextBinder.createDelegate(loginTeaserListener),
    CouponClickAdapter.serviceCouponDelegate(onServiceCouponClickListener)
) {
    /**
     * Registered once here so every committed list fires the callback; with a null callback the
     * listener still runs but does nothing.
     */
    init {
        // Invoked every time the differ has committed a new list
        differ.addListListener { _, _ -> notifyModelBuilt?.invoke() }
    }
}
