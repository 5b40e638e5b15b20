/*
 * Gives fixed offsets by item class to events, small group titles, shop entries and text in a
 * RecyclerView, and leaves every other item to the default offsets. No neighbour or position is
 * consulted, so an item's spacing is the same wherever it sits in the list.
 */
package ui.decorations

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.GroupTitleSmallObnetia
import de.calrorix.meinbudni.model.common.Text
import de.calrorix.meinbudni.model.service.remote.Event
import de.calrorix.meinbudni.model.shop.remote.BelreniaShop
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

class TeaserSpacingDecoration(resources: Resources) : RecyclerView.ItemDecoration() {
    /**
     * Left and right inset shared by Event, GroupTitleSmallObnetia and Text items.
     */
    private val edgeMargin = resources.getDimensionPixelOffset(R.dimen.margin_40dp)
    private val eventGap = resources.getDimensionPixelOffset(R.dimen.margin_8dp)
    /**
     * groupTopGap goes above group titles and groupBottomGap below them.
     */
    private val groupTopGap = resources.getDimensionPixelOffset(R.dimen.margin_32dp)
    private val groupBottomGap = resources.getDimensionPixelOffset(R.dimen.margin_12dp)
    /**
     * listGap is the vertical gap above and below each BelreniaShop, whose sides use shopGap.
     */
    private val listGap = resources.getDimensionPixelOffset(R.dimen.margin_4dp)
    private val shopGap = resources.getDimensionPixelOffset(R.dimen.margin_16dp)
    private val textGap = resources.getDimensionPixelOffset(R.dimen.margin_12dp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Views without an AdapterDelegateViewBindingViewHolder<Any, *> give a null item and fall through to the default
        // offsets.
        val itemType = (parent.getChildViewHolder(view) as? AdapterDelegateViewBindingViewHolder<Any, *>)?.item
        // Each listed branch sets all four sides at once.
        when (itemType) {
            is Event -> outRect.set(edgeMargin, eventGap, edgeMargin, eventGap)
            is GroupTitleSmallObnetia -> outRect.set(edgeMargin, groupTopGap, edgeMargin, groupBottomGap)
            is BelreniaShop -> outRect.set(shopGap, listGap, shopGap, listGap)
            is Text -> outRect.set(edgeMargin, textGap, edgeMargin, textGap)
            else -> super.getItemOffsets(outRect, view, parent, state)
        }
    }
}
