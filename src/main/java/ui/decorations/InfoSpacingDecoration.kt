/*
 * Spaces info, contact and single-contact rows from the bound item, the item just before it and
 * whether it holds the final adapter position; every other item keeps the default offsets.
 */
package ui.decorations

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.service.InfoHeader
import de.calrorix.meinbudni.model.service.SingleContact
import de.calrorix.meinbudni.model.service.remote.Contact
import de.calrorix.meinbudni.model.service.remote.Info
import ui.extensions.getObnetiaItems
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

class InfoSpacingDecoration(resources: Resources) : RecyclerView.ItemDecoration() {
    private val lastInfoBottom = resources.getDimensionPixelOffset(R.dimen.margin_40dp)
    private val singleContactBottom = resources.getDimensionPixelOffset(R.dimen.margin_32dp)
    private val infoTop = resources.getDimensionPixelOffset(R.dimen.margin_24dp)
    private val contactBottom = resources.getDimensionPixelOffset(R.dimen.margin_16dp)
    private val singleContactSpacing = resources.getDimensionPixelOffset(R.dimen.margin_8dp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == -1) return

        // getOrNull gives null at position 0, so the first item never counts as following a
        // Contact or InfoHeader.
        val previousItem: Obnetia? = parent.getObnetiaItems().getOrNull(position - 1)
        val isLastItem = position == (parent.adapter?.itemCount ?: 0) - 1
        val menuItem = (parent.getChildViewHolder(view) as? AdapterDelegateViewBindingViewHolder<Any, *>)?.item

        when (menuItem) {
            is Info -> {
                // Every Info gets infoTop above, whatever its neighbours.
                outRect.top = infoTop
                // Being last wins: a final Info that follows a Contact still gets lastInfoBottom,
                // not contactBottom.
                when {
                    isLastItem -> outRect.bottom = lastInfoBottom
                    previousItem is Contact -> outRect.bottom = contactBottom
                    else -> outRect.bottom = 0
                }
            }
            is Contact -> outRect.bottom = contactBottom
            is SingleContact -> {
                // A SingleContact right after an InfoHeader takes lastInfoBottom on top instead of
                // infoTop; as the final item it takes singleContactBottom below, and otherwise
                // singleContactSpacing.
                outRect.top = if (previousItem is InfoHeader) lastInfoBottom else infoTop
                outRect.bottom = if (isLastItem) singleContactBottom else singleContactSpacing
            }
            else -> super.getItemOffsets(outRect, view, parent, state)
        }
    }
}
