/*
 * Sets the margins around group titles and filters in a vertical list, giving the first row a
 * larger top gap, and leaves every other kind of row to the default offsets.
 */
package app.decoration2

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.Filter
import de.calrorix.meinbudni.model.common.GroupTitleObnetia
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

/**
 * Offsets depend on the type of holder.item. Any other holder or value falls back to super, which
 * leaves no offsets.
 */
class ItemSpacingDecoration(resources: Resources) : RecyclerView.ItemDecoration() {

    private val filterSideMargin =
        resources.getDimensionPixelOffset(R.dimen.margin_16dp)
    /**
     * This resolves the same dimension as filterSideMargin.
     */
    private val filterFirstTopMargin =
        resources.getDimensionPixelOffset(R.dimen.margin_16dp)
    private val filterTopMargin =
        resources.getDimensionPixelOffset(R.dimen.margin_4dp)
    private val titleSideMargin =
        resources.getDimensionPixelOffset(R.dimen.margin_40dp)
    private val titleFirstTopMargin =
        resources.getDimensionPixelOffset(R.dimen.margin_24dp)
    private val titleTopMargin =
        resources.getDimensionPixelOffset(R.dimen.margin_20dp)
    private val titleBottomMargin =
        resources.getDimensionPixelOffset(R.dimen.margin_12dp)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // An unattached view has position -1, so it is never treated as the first row.
        val position = parent.getChildAdapterPosition(view)
        val holder = parent.getChildViewHolder(view) as? AdapterDelegateViewBindingViewHolder<*, *>
        val isFirst = position == 0
        // Unlike additive decorations, outRect.set replaces any offsets already present in the
        // rect.
        when (holder?.item) {

            is GroupTitleObnetia -> outRect.set(
                titleSideMargin,
                if (isFirst) titleFirstTopMargin else titleTopMargin,
                titleSideMargin,
                titleBottomMargin
            )

            is Filter -> outRect.set(
                filterSideMargin,
                if (isFirst) filterFirstTopMargin else filterTopMargin,
                filterSideMargin,
                filterTopMargin
            )

            else -> super.getItemOffsets(outRect, view, parent, state)
        }
    }
}
