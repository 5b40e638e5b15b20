package ui.main.adapters

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import teasers.ListItemDelegate
import app.deeplink.ShopUrls
import com.bumptech.glide.RequestManager

/**
 * Unlike the others this adapter is not asynchronous; its single delegate is registered under view
 * type 22.
 */
class ListDelegateAdapter(glide: RequestManager, itsImageResizer: ShopUrls) : ListDelegationAdapter<Any>() {
    init {
        delegatesManager.addDelegateForViewType(22, ListItemDelegate(glide, itsImageResizer))
    }
}
