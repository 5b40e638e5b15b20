/*
 * Gives the participant list its swipe-to-remove behaviour. Only participants whose invited flag
 * is false can be swiped, and every other row returns no movement flags. A swipe is turned into a
 * callback to the listener with the swiped participant. The swipe background gets no extra top
 * offset.
 */
package de.calrorix.meinbudni.ui.shoppinglist.sharing

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListParticipant
import de.calrorix.meinbudni.ui.shoppinglist.SwipeBackgroundCallback
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

class ParticipantAdapter(dragDirs: Int, swipeDirs: Int, context: Context, private val listener: ParticipantRemoveListener)
    : SwipeBackgroundCallback(dragDirs, swipeDirs, context) {

    /**
     * Read once in the constructor and returned as the swipe background's top offset.
     */
    private val margin0 = context.resources.getDimensionPixelOffset(R.dimen.margin_0dp)

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        (viewHolder as? AdapterDelegateViewBindingViewHolder<*, *>)?.item?.let {
            if (it is ShoppingListParticipant) {
                listener.onParticipantRemoveRequested(it)
            }
        }
    }

    // Only participants that are not invited can be swiped away
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // A null holder, a null item or a non-participant row gives false here, so those rows
        // return 0 and cannot be dragged or swiped.
        return if (((viewHolder as? AdapterDelegateViewBindingViewHolder<*, *>)?.item as? ShoppingListParticipant)?.invited == false) {
            super.getMovementFlags(recyclerView, viewHolder)
        } else 0
    }

    override val backgroundTopOffset: Int
        get() = margin0

    interface ParticipantRemoveListener {

        fun onParticipantRemoveRequested(participant: ShoppingListParticipant)

    }

}
