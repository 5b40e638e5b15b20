/*
 * Adds horizontal gaps to a list: the first and last items get edge spacing on their outer side,
 * and every other gap gets item spacing.
 */
package app.decoration2

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

class EdgeSpacingDecoration(
    resources: Resources,
    @DimenRes edgeSpacingRes: Int,
    @DimenRes itemSpacingRes: Int
) : RecyclerView.ItemDecoration() {

    private val edgeSpacing = resources.getDimensionPixelOffset(edgeSpacingRes)
    private val itemSpacing = resources.getDimensionPixelOffset(itemSpacingRes)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapterPosition = parent.getChildAdapterPosition(view)

        // Children without an adapter position, such as views being removed, get no extra offset.
        if (adapterPosition == RecyclerView.NO_POSITION) return

        if (adapterPosition == 0) outRect.left += edgeSpacing
        // Example: with three items, edge spacing 16 and item spacing 8, the right offsets are 8,
        // 8 and 16, and item 0 also gets 16 on the left; a lone item gets 16 on both sides.
        outRect.right += if (adapterPosition == parent.adapter?.itemCount?.minus(1)) {
            edgeSpacing
        } else {
            itemSpacing
        }
    }
}
