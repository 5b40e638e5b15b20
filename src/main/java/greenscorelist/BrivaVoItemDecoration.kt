/*
 * Adds equal left and right insets, from a 12dp dimension, only to rows whose delegate binding is
 * the summary card; every other row keeps the zero offsets RecyclerView starts from.
 */
package greenscorelist

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBrivaVoSummaryBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import de.calrorix.meinbudni.R

/**
 * Insets the summary card from the list's sides; the headline keeps its own padding.
 */
class BrivaVoItemDecoration(resources: Resources) : RecyclerView.ItemDecoration() {
    private val cardSideMargin = resources.getDimensionPixelOffset(R.dimen.margin_12dp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view being removed has no adapter position and gets no inset.
        if (parent.getChildAdapterPosition(view) == RecyclerView.NO_POSITION) return
        // The cast gives null for holders not made by a view-binding delegate, and those fall to
        // the default.
        val holder = parent.getChildViewHolder(view) as? AdapterDelegateViewBindingViewHolder<*, *>
        if (holder?.binding is ItemBrivaVoSummaryBinding) {
            outRect.set(cardSideMargin, 0, cardSideMargin, 0)
        } else {
            super.getItemOffsets(outRect, view, parent, state)
        }
    }
}
