package rennoro

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import de.calrorix.meinbudni.R

class RennoRoScrollListener(context: Context) : RecyclerView.ItemDecoration() {

    private val marginSmall = context.resources.getDimensionPixelOffset(R.dimen.margin_8dp)
    private val marginMedium = context.resources.getDimensionPixelOffset(R.dimen.margin_12dp)
    private val marginLarge = context.resources.getDimensionPixelOffset(R.dimen.margin_32dp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.getLayoutManager() ?: return
        // The value matched below is compared against the view type ids used in
        // RennoRoAdapter.
        val position = layoutManager.getItemViewType(view)

        outRect.left = marginSmall
        outRect.right = marginSmall

        // Other types get only the side margins.
        when (position) {
            // group title
            2 -> {
                outRect.top = marginLarge
                // groups have small spacing at the bottom
                outRect.bottom = marginSmall
            }
            // branch offer
            72 -> {
                val next = layoutManager.getPosition(view) + 1
                val totalCount = parent.getAdapter()?.itemCount ?: 0
                // The last item has no next item, so nextViewType is null and it gets the medium
                // spacing.
                val nextViewType = if (next < totalCount)
                    parent.getAdapter()?.getItemViewType(next)
                else null

                // 36 is the disclaimer
                if (nextViewType != 36) {
                    // Add medium spacing after each entry except before the disclaimer
                    outRect.bottom = marginMedium
                } else {
                    outRect.bottom = marginSmall
                }
            }
        }
    }
}
