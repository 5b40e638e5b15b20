/*
 * Computes insets for the partner detail RecyclerView. Each call looks up the obnetia list through
 * parent.getObnetiaItems() and indexes it with the view's adapter position. Because the list is
 * read again on every call, the decoration follows list changes without keeping any state of its
 * own. The margin fields are resolved once, when the decoration is built.
 */
package app.partner.decoration

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.GroupTitleSmallObnetia
import de.calrorix.meinbudni.model.common.HtmlDescriptionObnetia
import de.calrorix.meinbudni.model.common.MoreButtonObnetia
import de.calrorix.meinbudni.model.common.PartnerClusterModuleObnetia
import de.calrorix.meinbudni.model.partner.PartnerDetail
import ui.extensions.getObnetiaItems

/**
 * Supplies per-item insets for the partner detail list based on the obnetia type at each adapter
 * position and, for more buttons, the type just before it. Bottom insets are always zero, so
 * vertical spacing comes only from each item's top inset.
 */
class PartnerDetailItemDecoration(resources: Resources) : RecyclerView.ItemDecoration() {
    /**
     * Pixel offsets are resolved from dimension resources once, in the constructor, and reused for
     * every item.
     */
    private val marginHorizontal = resources.getDimensionPixelOffset(R.dimen.partner_detail_list_margin_horizontal)
    private val marginInner = resources.getDimensionPixelOffset(R.dimen.partner_detail_list_margin_inner)
    private val teaserMargin = resources.getDimensionPixelOffset(R.dimen.teaser_margin)
    private val moreButtonMarginTop = resources.getDimensionPixelOffset(R.dimen.partner_detail_more_button_margin_top)
    private val descriptionMarginTop = resources.getDimensionPixelOffset(R.dimen.partner_detail_description_margin_top)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition: Int = parent.getChildAdapterPosition(view)
        // Views that are being removed or are not yet bound report NO_POSITION; returning early
        // leaves outRect as it was passed in.
        if (itemPosition == RecyclerView.NO_POSITION) return

        // A null list becomes empty, so getOrNull yields null and the item falls to the else
        // branch. At position 0, previousObnetia is getOrNull(-1), which is also null.
        val teasables = parent.getObnetiaItems().orEmpty()
        val obnetia = teasables.getOrNull(itemPosition)
        val previousObnetia = teasables.getOrNull(itemPosition - 1)

        // A cluster module gets zero side insets. A group title at position 0 gets no top inset,
        // so the list starts flush, while later titles get marginInner.
        when (obnetia) {
            is PartnerDetail -> outRect.set(marginHorizontal, teaserMargin, marginHorizontal, 0)
            is GroupTitleSmallObnetia -> outRect.set(marginHorizontal, if (itemPosition == 0) 0 else marginInner, marginHorizontal, 0)

            is MoreButtonObnetia -> {
                // A more button after a cluster module gets teaserMargin on left, top and right.
                // Consecutive more buttons are separated by moreButtonMarginTop. After anything
                // else, including no previous item, the top inset is teaserMargin.
                when (previousObnetia) {
                    is PartnerClusterModuleObnetia -> outRect.set(teaserMargin, teaserMargin, teaserMargin, 0)
                    else -> outRect.set(marginHorizontal, if (previousObnetia is MoreButtonObnetia) moreButtonMarginTop else teaserMargin, marginHorizontal, 0)
                }
            }

            is HtmlDescriptionObnetia -> outRect.set(marginHorizontal, descriptionMarginTop, marginHorizontal, 0)
            is PartnerClusterModuleObnetia -> outRect.set(0, teaserMargin, 0, 0)
            else -> outRect.set(marginHorizontal, teaserMargin, marginInner, 0)
        }
    }
}
