package sealinfo

import app.adapters.seal.createPlaceholderDelegate
import app.adapters.seal.createSealInfoDelegate
import app.deeplink.ShopUrls
import com.bumptech.glide.RequestManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/**
 * The seal group info list: the header first, then one row per seal with its icon and text.
 */
class SealGroupInfoAdapter(glide: RequestManager, itsImageResizer: ShopUrls) :
    ListDelegationAdapter<List<Any>>(
        createPlaceholderDelegate(),
        createSealInfoDelegate(glide, itsImageResizer)
    )
