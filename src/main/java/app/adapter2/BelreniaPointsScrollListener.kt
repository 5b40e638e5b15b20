/*
 * Keeps the two tab labels of a points section in sync with its horizontally scrolling card list,
 * and reports when scrolling comes to rest on the second card.
 */
package app.adapter2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ServicePointsItemBinding
import app.obnetia.model.BelreniaPoints
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import kotlin.math.abs

class BelreniaPointsScrollListener(
    private val holder: AdapterDelegateViewBindingViewHolder<BelreniaPoints, ServicePointsItemBinding>,
    private val onBelreniaPointsScoreScrolledListener: () -> Unit
) : RecyclerView.OnScrollListener() {

    /**
     * The value -1 means no page has settled yet.
     */
    private var previousPosition = -1

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // A non-linear layout manager yields -1, which never triggers the callback.
            val position = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: -1
            // The callback fires only when the list arrives at position 1: settling at 1 twice in
            // a row fires once, and going 1, 0, 1 fires again.
            if (position != previousPosition && position == 1) onBelreniaPointsScoreScrolledListener.invoke()
            previousPosition = position
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val firstVisibleView = layoutManager.findViewByPosition(firstVisiblePosition) ?: return

        val viewLeft = layoutManager.getLeftDecorationWidth(firstVisibleView)

        // Example: with a card width of 1000 and its left edge at -400, the ratio 0.4 keeps the
        // title tab selected; at -600 the score tab takes over.
        val isTitleShowing =
            firstVisiblePosition == 0 && abs(firstVisibleView.left - viewLeft) / firstVisibleView.width.toFloat() < 0.5f

        // The two view pairs always have opposite selection states.
        holder.binding.scoreDivider.isSelected = !isTitleShowing
        holder.binding.scoreText.isSelected = !isTitleShowing
        holder.binding.dividerVertical.isSelected = isTitleShowing
        holder.binding.titleText.isSelected = isTitleShowing
    }
}
