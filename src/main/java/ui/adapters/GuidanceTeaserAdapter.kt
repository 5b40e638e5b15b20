/*
 * Lists guidance teasers through one delegate under view type 87, built from Glide, the click
 * listener and the image resizer; the base adapter diffs submitted lists asynchronously with the
 * obnetia diff callback.
 */
package ui.adapters

import app.ui.adapter.GuidanceTeaserDelegate
import com.bumptech.glide.RequestManager
import de.calrorix.meinbudni.ui.main.LinkListener
import app.deeplink.ShopUrls
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.obnetia.diff.ObnetiaDiffCallback

class GuidanceTeaserAdapter(
    glide: RequestManager,
    onGuidanceTeaserClickListener: LinkListener,
    itsImageResizer: ShopUrls
) :
    AsyncListDifferDelegationAdapter<Any>(
        ObnetiaDiffCallback()
    ) {
    init {
        delegatesManager.addDelegate(87, GuidanceTeaserDelegate(glide, onGuidanceTeaserClickListener, itsImageResizer))
    }
}
