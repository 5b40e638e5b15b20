/*
 * Adds a top offset, sized by the margin_12dp dimension, above RecyclerView items of certain view
 * types. Whether the offset applies depends on the item's own type and the type of the item
 * directly before it.
 */
package de.calrorix.meinbudni.ui.home

import android.content.res.Resources
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import de.calrorix.meinbudni.R

class ItemSpacingDecoration(resources: Resources) : RecyclerView.ItemDecoration() {

    private val topMargin = resources.getDimension(R.dimen.margin_12dp)

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager ?: return
        val adapter = parent.adapter ?: return

        val currentType = layoutManager.getItemViewType(view)
        // This is the view's own position; the preceding item is looked up at one less.
        val previousPosition = layoutManager.getPosition(view)
        // The first item has no predecessor, so -1 is used, which never equals the excluded type
        // and lets a first item of a listed type get the margin.
        val previousType = if (previousPosition > 0) adapter.getItemViewType(previousPosition - 1) else -1

        // Top spacing for these view types, unless the previous item is of view type 2
        if (listOf(46, 59, 78).contains(currentType)
            && previousType != 2
        ) {
            outRect.top = topMargin.toInt()
        }
    }
}
