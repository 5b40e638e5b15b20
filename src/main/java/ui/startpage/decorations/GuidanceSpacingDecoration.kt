package ui.startpage.decorations

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.startpage.remote.Guidance

/**
 * Adds top spacing above `Guidance` items except the first item.
 *
 * All other items get the default offsets.
 */
class GuidanceSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Read once when the decoration is created.
     */
    private val spacing = context.resources.getDimensionPixelOffset(R.dimen.margin_16dp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // The first item never gets top spacing, so the list does not start with a gap.
        val isFirstItem = position == 0

        // Holders that are not AdapterDelegateViewBindingViewHolder<Any, *> give null and receive the default offsets.
        val item = (parent.getChildViewHolder(view) as? AdapterDelegateViewBindingViewHolder<*, *>)?.item

        when {
            item is Guidance && !isFirstItem -> {
                outRect.set(0, spacing, 0, 0)
            }
            else -> super.getItemOffsets(outRect, view, parent, state)
        }
    }
}
