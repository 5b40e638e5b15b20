package de.calrorix.meinbudni.ui.shoppinglist.adapter

import com.bumptech.glide.RequestManager
import de.calrorix.meinbudni.ui.main.ProductClickListener
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.ui.adapter.InfoLinkModels
import ui.adapters.ContentView
import app.obnetia.diff.ObnetiaDiffCallback
import app.productdetail.delegate.createUpsellingClusterDelegate

/**
 * Row types are supplied by the info link and product teaser delegates, and list updates are
 * diffed with ObnetiaDiffCallback.
 */
class ShoppingListAdapter2(
    onInfoLinkClickListener: ContentView,
    onProductTeaserClickListener: ProductClickListener,
    glide: RequestManager
) : AsyncListDifferDelegationAdapter<Any>(
    ObnetiaDiffCallback(),
    InfoLinkModels.createDelegate(onInfoLinkClickListener),
    createUpsellingClusterDelegate(onProductTeaserClickListener, glide)
)
