package app.peldarel

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import app.deeplink.ShopUrls
import app.ui.adapter.LoadingErrorAdapter
import com.bumptech.glide.RequestManager
import de.calrorix.meinbudni.model.common.LoadingErrorProgress
import de.calrorix.meinbudni.model.common.Obnetia
import diffutil.dispatchDiffUpdates

/**
 * Hosts the click-and-reserve screen; each item type is drawn by the delegate registered for its
 * view type.
 */
class PeldaRelAdapter(
    glideApp: RequestManager,
    imageResizer: ShopUrls,
    headerAbortListener: () -> Unit,
    footerAbortListener: () -> Unit,
    footerConfirmListener: () -> Unit,
    retryClickListener: () -> Unit
) : ListDelegationAdapter() {

    // View types; PeldaRelSpacing relies on the same values
    init {
        // These view type numbers are matched by PeldaRelSpacing, so changing one here
        // needs the same change there.
        delegateManager.addDelegate(73, PeldaRelHeaderDelegate(headerAbortListener))
        delegateManager.addDelegate(4, ProductDelegate(glideApp, imageResizer))
        delegateManager.addDelegate(12, LoadingErrorAdapter { retryClickListener() })
        delegateManager.addDelegate(7, ShopDelegate(glideApp, imageResizer))
        delegateManager.addDelegate(74, PeldaRelFooterDelegate(footerAbortListener, footerConfirmListener))
        delegateManager.addDelegate(75, TitleDelegate())
        delegateManager.addDelegate(76, SumDelegate())
    }

    fun updateItems(list: List<Obnetia>?) {
        // Copies the current list before submitList replaces it, so the diff can compare against
        // the old contents.
        val oldList = ArrayList<Obnetia>()
        currentList?.let { oldList.addAll(it) }

        super.submitList(list)

        val newList = currentList ?: emptyList()
        // Two loading/error items count as equal when only showError matches, so a change in
        // showError alone redraws the row.
        dispatchDiffUpdates(this, oldList, newList) { oldItem, newItem ->
            if (oldItem is LoadingErrorProgress && newItem is LoadingErrorProgress) {
                oldItem.showError == newItem.showError
            } else {
                oldItem == newItem
            }
        }
    }
}
