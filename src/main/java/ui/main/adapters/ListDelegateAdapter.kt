/*
 * Adapter without diffing: SealDelegate, under view type 22, is its only delegate, so callers must
 * notify changes themselves.
 */
package ui.main.adapters

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import app.productdetail.delegate.SealDelegate
import app.deeplink.ShopUrls
import com.bumptech.glide.RequestManager

class ListDelegateAdapter(glide: RequestManager, itsImageResizer: ShopUrls) : ListDelegationAdapter<List<Any>>() {
    init {
        delegatesManager.addDelegate(22, SealDelegate(glide, itsImageResizer))
    }
}
