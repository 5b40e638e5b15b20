/*
 * Sets each RecyclerView item's offsets from the type of the item bound to its delegate holder.
 * Group titles get large side and small vertical margins, Customer items a medium bottom margin,
 * and Navigation items a small one. The three pixel sizes are read from resources once, at
 * construction.
 */
package ui.home.adapters

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.account.remote.Customer
import de.calrorix.meinbudni.model.common.GroupTitleSmallObnetia
import de.calrorix.meinbudni.model.startpage.remote.Navigation

class SectionSpacingDecoration(resources: Resources) : RecyclerView.ItemDecoration() {

    private val smallMargin = resources.getDimensionPixelOffset(R.dimen.margin_16dp)
    private val mediumMargin = resources.getDimensionPixelOffset(R.dimen.margin_24dp)
    private val largeMargin = resources.getDimensionPixelOffset(R.dimen.margin_40dp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // No offsets for views without a position
        val layoutPosition = parent.layoutManager?.getPosition(view) ?: -1
        // A missing layout manager also yields -1 through the elvis, so no offsets are set.
        if (layoutPosition == -1) {
            return
        }

        // Items are read from the AdapterDelegateViewBindingViewHolder<Any, *>; other holders give null and fall to the default
        // branch.
        val item = (parent.getChildViewHolder(view) as? AdapterDelegateViewBindingViewHolder<*, *>)?.item

        // Customer and Navigation set no top offset, so the gap below them comes only from their
        // own bottom margin.
        when (item) {
            is GroupTitleSmallObnetia -> outRect.set(largeMargin, smallMargin, largeMargin, smallMargin)
            is Customer -> outRect.set(smallMargin, 0, smallMargin, mediumMargin)
            is Navigation -> outRect.set(smallMargin, 0, smallMargin, smallMargin)
            else -> super.getItemOffsets(outRect, view, parent, state)
        }
    }
}
