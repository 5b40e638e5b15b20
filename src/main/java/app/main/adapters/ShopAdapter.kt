/*
 * Lists event teasers, info links, shops and text teasers in one list diffed off the main thread.
 * Shop taps go to the given ShopSelectionListener, and the other rows take no listener.
 */
package app.main.adapters

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.obnetia.diff.ObnetiaDiffCallback
import app.ui.adapter.TextTeaserDelegates
import app.ui.adapter.InfoLinkModels
import de.calrorix.meinbudni.ui.shop.ShopSelectionListener
import shops.ShopClickDelegates
import app.adapter2.createEventTeaserDelegate

class ShopAdapter(
    onShopClickedListener: ShopSelectionListener,
) :
    AsyncListDifferDelegationAdapter<Any>(
        ObnetiaDiffCallback(),
        createEventTeaserDelegate(),
        InfoLinkModels.createDelegate(),
        ShopClickDelegates.shopClickDelegate(onShopClickedListener),
        TextTeaserDelegates.createDelegate(),
    )
