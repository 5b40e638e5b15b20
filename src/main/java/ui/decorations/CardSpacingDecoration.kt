/*
 * Insets points overview and points card items in a RecyclerView by cardSideMargin on the left and
 * right, with no vertical gap, and leaves all other items to the default offsets.
 */
package ui.decorations

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import de.calrorix.meinbudni.R
import app.obnetia.model.BelreniaPointsBrivaVo
import app.obnetia.model.BelreniaPointsOverview
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

class CardSpacingDecoration(resources: Resources) : RecyclerView.ItemDecoration() {
    private val cardSideMargin = resources.getDimensionPixelOffset(R.dimen.margin_12dp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view with no adapter position, such as one being removed, leaves outRect as it is.
        if (parent.getChildAdapterPosition(view) == -1) return

        // View holders of other types yield a null item, which takes the default branch.
        val menuItem = (parent.getChildViewHolder(view) as? AdapterDelegateViewBindingViewHolder<Any, *>)?.item
        when (menuItem) {
            is BelreniaPointsOverview,
            is BelreniaPointsBrivaVo -> outRect.set(cardSideMargin, 0, cardSideMargin, 0)
            else -> super.getItemOffsets(outRect, view, parent, state)
        }
    }
}
