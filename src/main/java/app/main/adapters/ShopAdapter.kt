package app.main.adapters

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.obnetia.diff.ObnetiaDiffCallback
import app.ui.adapter.CommonDelegates
import app.ui.adapter.InfoLinkModels
import de.calrorix.meinbudni.ui.shop.ShopSelectionListener
import shops.ShopClickDelegates
import teasers.ShopListDelegates

/**
 * Delegates are handed to the constructor, so their view types are assigned by the base adapter
 * rather than by explicit keys.
 */
class ShopAdapter(
    onShopClickedListener: ShopSelectionListener,
) :
    AsyncListDifferDelegationAdapter<Any>(
        ObnetiaDiffCallback(),
        ShopListDelegates.shopListDelegate(),
        InfoLinkModels.infoLinkDelegate(),
        ShopClickDelegates.shopClickDelegate(onShopClickedListener),
        CommonDelegates.commonDelegate(),
    )
