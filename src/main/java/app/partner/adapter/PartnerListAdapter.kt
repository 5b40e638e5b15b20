/*
 * Partner list adapter that diffs items off the main thread with ObnetiaDiffCallback and picks a
 * delegate for each item from loading/error, info links, partner teasers and text teasers. The
 * delegates are added in init, one of them under an explicit view type.
 */
package app.partner.adapter

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.obnetia.diff.ObnetiaDiffCallback
import app.ui.adapter.TextTeaserDelegates
import app.ui.adapter.InfoLinkModels
import app.ui.adapter.LoadingErrorAdapter
import app.ui.adapter.PartnerTeaserDelegate
import com.bumptech.glide.RequestManager
import de.calrorix.meinbudni.ui.main.PartnerClickListener
import ui.adapters.ClusterType

class PartnerListAdapter(
        onPartnerTeaserClickListener: PartnerClickListener,
        onRetryClickListener: LoadingErrorAdapter.RetryListener,
        glide: RequestManager,
        differListener: () -> Unit
) : AsyncListDifferDelegationAdapter<Any>(ObnetiaDiffCallback()) {

    init {
        delegatesManager.addDelegate(LoadingErrorAdapter(onRetryClickListener))
        delegatesManager.addDelegate(InfoLinkModels.createDelegate())

        //registered under the fixed view type 6
        delegatesManager.addDelegate(6, PartnerTeaserDelegate.create(onPartnerTeaserClickListener, glide, ClusterType.NONE))
        delegatesManager.addDelegate(TextTeaserDelegates.createDelegate())

        // Runs differListener after each list the differ commits; the previous and new lists
        // passed in are ignored.
        differ.addListListener { _, _ -> differListener() }
    }
}
