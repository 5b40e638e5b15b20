package ui.main.adapters

import delegation.DelegateAdapter
import teasers.ListItemDelegate
import app.deeplink.ShopUrls
import com.bumptech.glide.RequestManager

/**
 * Unlike the others this adapter is not asynchronous; its single delegate is registered under view
 * type 22.
 */
class ListDelegateAdapter(glide: RequestManager, itsImageResizer: ShopUrls) : DelegateAdapter<Any>() {
    init {
        delegatesManager.addDelegateForViewType(22, ListItemDelegate(glide, itsImageResizer))
    }
}
