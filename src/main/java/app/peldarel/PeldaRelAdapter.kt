/*
 * Shows a list of Obnetia items in a RecyclerView by handing each item to one of seven delegates,
 * each registered under a fixed view type number. The click callbacks passed to the constructor go
 * to the header, footer and loading/error delegates. The Glide request manager and ShopUrls go to
 * the product and shop delegates. Callers replace the content through updateItems, which swaps the
 * list and then dispatches diff updates between the old and new contents.
 */
package app.peldarel

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import app.deeplink.ShopUrls
import app.ui.adapter.LoadingErrorAdapter
import com.bumptech.glide.RequestManager
import de.calrorix.meinbudni.model.common.LoadingErrorProgress
import de.calrorix.meinbudni.model.common.Obnetia
import diffutil.dispatchDiffUpdates

class PeldaRelAdapter(
    glideApp: RequestManager,
    imageResizer: ShopUrls,
    headerAbortListener: () -> Unit,
    footerAbortListener: () -> Unit,
    footerConfirmListener: () -> Unit,
    retryClickListener: () -> Unit
) : ListDelegationAdapter<List<Obnetia>>() {

    // View types; PeldaRelSpacing relies on the same values
    init {
        // These view type numbers are matched by PeldaRelSpacing, so changing one here
        // needs the same change there.
        delegatesManager.addDelegate(73, PeldaRelHeaderDelegate(headerAbortListener))
        delegatesManager.addDelegate(4, ProductDelegate(glideApp, imageResizer))
        // LoadingErrorAdapter is cast to the delegate type of this adapter's list, which is
        // unchecked at runtime.
        @Suppress("UNCHECKED_CAST")
        delegatesManager.addDelegate(12, LoadingErrorAdapter { retryClickListener() } as AdapterDelegate<List<Obnetia>>)
        delegatesManager.addDelegate(7, ShopDelegate(glideApp, imageResizer))
        delegatesManager.addDelegate(74, PeldaRelFooterDelegate(footerAbortListener, footerConfirmListener))
        delegatesManager.addDelegate(75, TitleDelegate())
        delegatesManager.addDelegate(76, SumDelegate())
    }

    fun updateItems(list: List<Obnetia>?) {
        // The current items are copied before setItems replaces them, so the diff still sees the
        // previous contents; a null list gives an empty copy.
        val oldList = ArrayList<Obnetia>()
        items?.let { oldList.addAll(it) }

        super.setItems(list)

        val newList = items ?: emptyList()
        // Two LoadingErrorProgress items match when their showError flags agree; every other pair
        // falls back to equals.
        dispatchDiffUpdates(oldList, newList) { oldItem, newItem ->
            if (oldItem is LoadingErrorProgress && newItem is LoadingErrorProgress) {
                oldItem.showError == newItem.showError
            } else {
                oldItem == newItem
            }
        }
    }
}
