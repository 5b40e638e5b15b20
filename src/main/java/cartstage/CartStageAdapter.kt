/*
 * Builds a delegating list adapter from five row delegates: group title, info link, HTML
 * description, barcode and product teaser, each choosing the rows it renders. The rows are a plain
 * List<Any> that submitItems replaces whole.
 */
package cartstage

import app.ui.adapter.EanDelegate
import app.ui.adapter.FilterDelegates
import app.ui.adapter.InfoLinkModels
import app.ui.adapter.ProductTeaserAdapterDelegate
import app.ui.adapter.createHtmlDescriptionDelegate
import com.bumptech.glide.RequestManager
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import de.calrorix.meinbudni.ui.barcode.CouponBarcodeInfo
import de.calrorix.meinbudni.ui.main.ProductClickListener
import ui.adapters.ContentView

/**
 * The rows of a cart stage: headline, description, offer title with its info icon, barcode and
 * product teasers.
 */
class CartStageAdapter(
    productClickListener: ProductClickListener,
    contentView: ContentView,
    onEanClicked: (CouponBarcodeInfo) -> Unit,
    glide: RequestManager
) : ListDelegationAdapter<List<Any>>(
    FilterDelegates.createGroupTitleDelegate(contentView),
    InfoLinkModels.createDelegate(contentView),
    createHtmlDescriptionDelegate(),
    EanDelegate.createDelegate(onEanClicked),
    @Suppress("UNCHECKED_CAST")
    (ProductTeaserAdapterDelegate(productClickListener, glide) as AdapterDelegate<List<Any>>)
) {

    /**
     * Never null: before the first submitItems it reports an empty list, so callers need no null
     * check.
     */
    override fun getItems(): List<Any> = super.getItems() ?: emptyList()

    /**
     * Replaces the rows at once, so the next call that adds rows builds on these.
     */
    fun submitItems(items: List<Any>) {
        setItems(items)
        // Redraws every row, since no change positions are computed.
        notifyDataSetChanged()
    }
}
