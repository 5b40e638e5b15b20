/*
 * Sets the spacing of each item in a teaser RecyclerView. It picks margins by the item's view type
 * from the layout manager, and for some types by its grid column or by the items before and after
 * it in getObnetiaItems(). All dimensions are read once in the constructor. RecyclerView clears
 * outRect before each call, so the "do nothing" types get zero offsets. Unlisted types get
 * teaserMargin on both sides.
 */
package app.ui.widgets

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.BulletPointObnetia
import de.calrorix.meinbudni.model.common.GroupTitleObnetia
import de.calrorix.meinbudni.model.shop.remote.BelreniaShop
import de.calrorix.meinbudni.model.startpage.remote.TorteNiaObnetia
import ui.extensions.applyBottomSpacing
import ui.extensions.applyItemOffsets
import ui.extensions.applyTopSpacing
import ui.extensions.getObnetiaItems

class TeaserGridItemDecoration(resources: Resources, firstItemTopOverrideRes: Int? = null) :
    RecyclerView.ItemDecoration() {

    private val defaultElevation = resources.getDimensionPixelOffset(R.dimen.default_elevation)
    /**
     * Null when no resource id is passed, and then the title branch falls back to its other cases.
     */
    private val firstItemTopOverride = firstItemTopOverrideRes?.let { resources.getDimensionPixelOffset(it) }
    private val sectionTopMargin = resources.getDimensionPixelOffset(R.dimen.margin_32dp)
    private val groupTitleMarginStart = resources.getDimensionPixelOffset(R.dimen.group_teaser_title_margin_start)
    private val teaserMargin = resources.getDimensionPixelOffset(R.dimen.teaser_margin)
    /**
     * Integer division, so an odd margin such as 15 gives 7.
     */
    private val halfTeaserMargin = teaserMargin / 2
    private val margin48 = resources.getDimensionPixelOffset(R.dimen.margin_48dp)
    private val margin26 = resources.getDimensionPixelOffset(R.dimen.margin_26dp)
    private val margin8 = resources.getDimensionPixelOffset(R.dimen.margin_8dp)
    private val margin12 = resources.getDimensionPixelOffset(R.dimen.margin_12dp)
    private val margin16 = resources.getDimensionPixelOffset(R.dimen.margin_16dp)
    private val margin24 = resources.getDimensionPixelOffset(R.dimen.margin_24dp)
    private val margin40 = resources.getDimensionPixelOffset(R.dimen.margin_40dp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views being removed or not yet bound have no adapter position, and the obnetia lookups
        // below would be meaningless for them.
        if (position == RecyclerView.NO_POSITION) return
        // With no layout manager the type is -1, which falls through to the default branch.
        val type = parent.layoutManager?.getItemViewType(view) ?: -1
        // Views without grid layout params are treated as the first column.
        val columnIndex = (view.layoutParams as? GridLayoutManager.LayoutParams)?.spanIndex ?: 0
        val teasables = parent.getObnetiaItems()
        // The item list is indexed by adapter position; getOrNull returns null past either end, so
        // neighbour checks at the list edges match no type.
        val next = teasables.getOrNull(position + 1)
        val previous = teasables.getOrNull(position - 1)
        when (type) {
            0, 8, 11, 17, 18, 20, 26, 27, 30, 33, 53, 59, 60, 78, 83, 84 -> {
                // do nothing
            }
            2, 88 -> {
                // The override applies only at position 0; a title right after a TorteNiaObnetia
                // is pulled closer with margin16 instead of the section margin.
                val top = if (position == 0 && firstItemTopOverride != null) firstItemTopOverride
                else if (previous is TorteNiaObnetia) margin16
                else sectionTopMargin
                outRect.applyTopSpacing(
                    spacing = top,
                    spacingAdjustment = 2 * defaultElevation,
                    position = position,
                    items = teasables
                )
                // Titles use groupTitleMarginStart on both sides instead of the teaser margin.
                outRect.left = groupTitleMarginStart
                outRect.right = groupTitleMarginStart
                // A following BelreniaShop gets a tighter margin8 gap below the title.
                outRect.applyBottomSpacing(
                    spacing = if (next is BelreniaShop) margin8 else teaserMargin,
                    spacingAdjustment = 2 * defaultElevation,
                    position = position,
                    items = teasables
                )
            }
            3, 25 -> {
                // In the first column the outer left edge gets the full margin and the inner edge
                // gets half. In the other column it is the mirror image, so with a margin of 16
                // the edges get 16 and the gap between columns is 8 + 8.
                if (columnIndex == 0) {
                    outRect.left = teaserMargin
                    outRect.right = halfTeaserMargin
                } else {
                    outRect.left = halfTeaserMargin
                    outRect.right = teaserMargin
                }
                outRect.bottom = teaserMargin
            }
            4 -> {
                // The column index is passed as the spanCount argument, along with the position
                // and the item list.
                outRect.applyItemOffsets(
                    offsetLarge = teaserMargin,
                    offsetSmall = halfTeaserMargin,
                    spanCount = columnIndex,
                    position = position,
                    items = teasables
                )
            }
            7, 34, 46, 77 -> {
                outRect.left = teaserMargin
                outRect.right = teaserMargin
            }
            10 -> {
                // Arguments are left, top, right, bottom: a 16 inset on each side, no top gap and
                // 40 below.
                outRect.set(margin16, 0, margin16, margin40)
            }
            12 -> {
                outRect.top = sectionTopMargin
                outRect.bottom = margin12
                outRect.left = teaserMargin
                outRect.right = teaserMargin
            }
            28, 44 -> {
                outRect.bottom = margin12
            }
            31 -> {
                outRect.left = margin48
                outRect.right = margin48
            }
            36 -> {
                outRect.left = teaserMargin
                outRect.right = teaserMargin
                outRect.top = margin24
            }
            51, 52 -> {
                // Only adapter position 1 gets a top gap; every other item of these types gets
                // none.
                if (position == 1) {
                    outRect.top = margin12
                } else {
                    outRect.top = 0
                }
            }
            54 -> {
                // All four sides are set to zero explicitly rather than left as they are.
                outRect.left = 0
                outRect.top = 0
                outRect.right = 0
                outRect.bottom = 0
            }
            55 -> {
                outRect.left = 0
                outRect.top = margin26
                outRect.right = 0
                outRect.bottom = margin12
            }
            71 -> {
                outRect.top = sectionTopMargin
                outRect.left = teaserMargin
                outRect.right = teaserMargin
            }
            85 -> {
                outRect.top = 0
                outRect.left = teaserMargin
                outRect.right = teaserMargin
                outRect.bottom = margin8
            }
            86 -> {
                outRect.top = margin12
            }
            87, 89 -> {
                outRect.top = margin40
            }
            90 -> {
                outRect.left = margin40
                outRect.right = margin40
                // The gap below depends on the next item: 8 before a bullet point, 40 before a
                // group title, otherwise 16, including when there is no next item.
                outRect.bottom = when (next) {
                    is BulletPointObnetia -> margin8
                    is GroupTitleObnetia -> margin40
                    else -> margin16
                }
            }
            else -> {
                // Unlisted view types, including -1, get only horizontal teaserMargin and no
                // vertical spacing.
                outRect.left = teaserMargin
                outRect.right = teaserMargin
            }
        }
    }
}
