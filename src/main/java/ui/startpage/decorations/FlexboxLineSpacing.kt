/*
 * Adds 16dp spacing in a FlexboxLayoutManager. The left side follows isPositionAfterLastLine, and
 * top spacing goes only to items in the current last flex line.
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
class FlexboxLineSpacing(resources: Resources) : RecyclerView.ItemDecoration() {

    private val spacing = resources.getDimensionPixelOffset(R.dimen.margin_16dp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)

        if (position == RecyclerView.NO_POSITION) {
            return
        }

        val layoutManager = parent.layoutManager as FlexboxLayoutManager
        // With lines starting at 0, 3 and 6, the value is 6, so only positions 6 and up get top
        // spacing.
        val lastLineStartPosition =
                if (layoutManager.flexLines.isNotEmpty()) {
                    layoutManager.flexLines[layoutManager.flexLines.size - 1].firstIndex
                } else {
                    // This fallback never matters, because the top check below also requires flex
                    // lines to exist.
                    0
                }

        outRect.left = if (layoutManager.isPositionAfterLastLine(position)) {
            0
        } else {
            spacing
        }

        // Items from the start of the last line on get top spacing
        outRect.top = if (layoutManager.flexLines.isNotEmpty() && lastLineStartPosition <= position) {
            spacing
        } else {
            0
        }
    }
}
