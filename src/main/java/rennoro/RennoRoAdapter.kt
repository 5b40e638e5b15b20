/*
 * A RecyclerView adapter for a mixed list that registers three delegates under fixed view type
 * ids: branch offers, group titles and the disclaimer. Each item is drawn by whichever delegate
 * claims it.
 */
package rennoro

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.bumptech.glide.RequestManager
import app.ui.adapter.DisclaimerAdapter
import app.ui.adapter.FilterDelegates
import de.calrorix.meinbudni.model.branchoffer.BranchOffer

class RennoRoAdapter(
    glide: RequestManager,
    branchOfferClickListener: (BranchOffer) -> Unit
) : ListDelegationAdapter<List<Any>>() {

    /**
     * View type ids 72, 2 and 36 must match the ones RennoRoScrollListener checks when
     * assigning spacing.
     */
    init {
        // The branch offer delegate is typed for Obnetia items, so it is cast unchecked to fit
        // this List<Any> adapter.
        delegatesManager.apply {
            // branch offer
            addDelegate(
                72,
                @Suppress("UNCHECKED_CAST")
                (BranchOfferAdapterDelegate(glide, branchOfferClickListener) as AdapterDelegate<List<Any>>)
            )
            // group title
            addDelegate(
                2,
                FilterDelegates.createGroupTitleDelegate()
            )
            // disclaimer
            addDelegate(36, DisclaimerAdapter())
        }
    }
}
