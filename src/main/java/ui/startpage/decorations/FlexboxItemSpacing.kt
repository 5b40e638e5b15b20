/*
 * Gives flex items an 8dp spacing on the left and bottom. The left spacing is dropped for
 * positions that isPositionAfterLastLine reports.
 */
package ui.startpage.decorations

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import de.calrorix.meinbudni.R
import ui.extensions.isPositionAfterLastLine

/**
 * Defines spacing between the items in a FlexboxLayoutManager.
 */
class FlexboxItemSpacing(resources: Resources) : RecyclerView.ItemDecoration() {

    private val spacing = resources.getDimensionPixelOffset(R.dimen.margin_8dp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)

        if (position == RecyclerView.NO_POSITION) {
            return
        }

        // Only a FlexboxLayoutManager works here; any other layout manager makes this cast throw
        // ClassCastException.
        val layoutManager = parent.layoutManager as FlexboxLayoutManager

        outRect.left = if (layoutManager.isPositionAfterLastLine(position)) {
            0
        } else {
            spacing
        }

        // Every item gets bottom spacing, including those in the last line.
        outRect.bottom = spacing
    }
}
