package app.startpage.controller

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.adapter2.createCouponDelegate as createVoucherDelegate
import app.obnetia.model.Voucher
import v4.DialogCallbacks
import app.obnetia.diff.ObnetiaDiffCallback
import app.ui.adapter.TeaserTextBinder

/**
 * Delegates are passed in this order to the adapter, and each listener is captured once at
 * construction, so swapping a listener later means building a new controller.
 */
// The delegates' item lists differ only in their declared element type; the cast is unchecked.
@Suppress("UNCHECKED_CAST")
class ShoppingListController(
    loginTeaserListener: DialogCallbacks,
    onActiveCouponsClickListener: () -> Unit,
    onBarcodeAdapterInfoListener: (
        Int,
    ) -> Unit,
    onServiceCouponClickListener: (Voucher) -> Unit,
    notifyModelBuilt: (() -> Unit)?
) : AsyncListDifferDelegationAdapter<Any>(
    ObnetiaDiffCallback(),
    createCouponDelegate(
        onActiveCouponsClickListener
    ) as AdapterDelegate<List<Any>>,
    createCardDelegate(onBarcodeAdapterInfoListener) as AdapterDelegate<List<Any>>,
    TeaserTextBinder.createDelegate(loginTeaserListener) as AdapterDelegate<List<Any>>,
    createVoucherDelegate(onServiceCouponClickListener)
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
