/*
 * Sets fixed offsets by item class for events, small group titles and text, and leaves every other
 * item to the default offsets.
 */
package ui.decorations

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.GroupTitleSmallObnetia
import de.calrorix.meinbudni.model.common.Text
import de.calrorix.meinbudni.model.service.remote.Event
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

class TitleSpacingDecoration(resources: Resources) : RecyclerView.ItemDecoration() {
    /**
     * These are resolved once at construction, so picking up other dimension values needs a new
     * decoration.
     */
    private val eventInset = resources.getDimensionPixelOffset(R.dimen.margin_8dp)
    private val groupTopInset = resources.getDimensionPixelOffset(R.dimen.margin_32dp)
    private val groupBottomInset = resources.getDimensionPixelOffset(R.dimen.margin_16dp)
    private val groupBottomSmallInset = resources.getDimensionPixelOffset(R.dimen.margin_8dp)
    private val textInset = resources.getDimensionPixelOffset(R.dimen.margin_32dp)
    private val textBottomInset = resources.getDimensionPixelOffset(R.dimen.margin_12dp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Group titles use groupTopInset on the left and right, groupBottomInset on the top and
        // groupBottomSmallInset on the bottom; events use eventInset on all four sides, and text
        // uses textInset on the sides with textBottomInset above and below.
        when ((parent.getChildViewHolder(view) as? AdapterDelegateViewBindingViewHolder<Any, *>)?.item) {
            is Event -> outRect.set(eventInset, eventInset, eventInset, eventInset)
            is GroupTitleSmallObnetia -> outRect.set(groupTopInset, groupBottomInset, groupTopInset, groupBottomSmallInset)
            is Text -> outRect.set(textInset, textBottomInset, textInset, textBottomInset)
            else -> super.getItemOffsets(outRect, view, parent, state)
        }
    }
}
