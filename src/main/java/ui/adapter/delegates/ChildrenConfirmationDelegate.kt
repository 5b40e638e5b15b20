/*
 * Builds a RecyclerView adapter delegate that shows a ChildrenConfirmationObnetia item as a card
 * with a nested list of children and a confirm button. setupViewHolder runs once for each created
 * view holder. It sets up the nested ChildBirthdayAdapter, the list's decoration and animator, and
 * the button click, then registers a bind callback that refreshes the button state and the
 * children on every bind. A tap on a child goes to showChildDetails, and a tap on the button goes
 * to showConfirmation with the item bound at that moment.
 */
package ui.adapter.delegates

import adapters.ChildBirthdayAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import app.tortenia.TorteNiaState
import app.binding.TeaserChildrenConfirmationBinding
import app.decoration.LastItemBottomMarginDecoration
import de.calrorix.meinbudni.model.tortenia.Child
import de.calrorix.meinbudni.model.tortenia.ChildrenConfirmationObnetia
import de.calrorix.meinbudni.ui.home.ChildrenConfirmationView
import org.threeten.bp.LocalDate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

object ChildrenConfirmationDelegate {

    /**
     * The predicate accepts only ChildrenConfirmationObnetia items, which is what keeps the casts
     * of holder.item in the helpers below valid. The trailing block runs once per created view
     * holder, not once per bind.
     */
    fun createDelegate(
            onChildrenConfirmationClickListener: ChildrenConfirmationView
    ): AdapterDelegate<List<Any>> {
        return adapterDelegateViewBinding(::inflateBinding, { item, _, _ ->
                    item is ChildrenConfirmationObnetia
                }, ChildrenConfirmationInflater) {
                    setupViewHolder(
                            onChildrenConfirmationClickListener,
                            this)
                }
    }

    private fun inflateBinding(layoutInflater: LayoutInflater, parent: ViewGroup) =
            TeaserChildrenConfirmationBinding.inflate(layoutInflater, parent, false)

    private fun setupViewHolder(
            onChildrenConfirmationClickListener: ChildrenConfirmationView,
            holder: AdapterDelegateViewBindingViewHolder<Any, *>
    ) {
        // One nested adapter is made per view holder and reused across all its binds. Its callback
        // passes the tapped child and its optional date unchanged to the listener.
        val adapter = ChildBirthdayAdapter { child, dateTime ->
            notifyChildConfirmation(
                    onChildrenConfirmationClickListener,
                    child,
                    dateTime
            )
        }

        (holder.binding as TeaserChildrenConfirmationBinding).recyclerView.apply {
            // This is added here, once per holder, because adding it on every bind would stack one
            // decoration on top of another.
            addItemDecoration(LastItemBottomMarginDecoration(resources))
            itemAnimator = DefaultItemAnimator().apply {
                // With change animations off, rows whose data changed are redrawn in place instead
                // of cross-fading between old and new views.
                supportsChangeAnimations = false
            }
            this.adapter = adapter
        }

        (holder.binding as TeaserChildrenConfirmationBinding).button.setOnClickListener {
            // holder.item is read at tap time, so the listener gets the item bound when the click
            // happens, not the one bound when the listener was set.
            onConfirmClick(onChildrenConfirmationClickListener, holder, it)
        }

        holder.bind {
            // This runs on full binds and on payload binds alike; the payload list it receives is
            // not looked at.
            updateConfirmationState(holder, adapter, it)
        }

    }

    private fun notifyChildConfirmation(
            onChildrenConfirmationClickListener: ChildrenConfirmationView,
            child: Child,
            dateTime: LocalDate?
    ) {
        onChildrenConfirmationClickListener.showChildDetails(child, dateTime)
    }

    private fun onConfirmClick(
            onChildrenConfirmationClickListener: ChildrenConfirmationView,
            holder: AdapterDelegateViewBindingViewHolder<Any, *>,
            view: View
    ) {
        onChildrenConfirmationClickListener.showConfirmation(
                (holder.item as ChildrenConfirmationObnetia)
        )
    }

    private fun updateConfirmationState(
            holder: AdapterDelegateViewBindingViewHolder<Any, *>,
            adapter: ChildBirthdayAdapter,
            list: List<*>
    ) {
        // For an empty children list, all() is true, so the button is enabled. For two children
        // where one is CommitRunning, all() is false and the button is disabled.
        val binding = (holder.binding as TeaserChildrenConfirmationBinding)
        // the button stays disabled while any child is still being committed
        binding.button.isEnabled = (holder.item as ChildrenConfirmationObnetia).children.all { it.state !is TorteNiaState.CommitRunning }
        // The nested adapter gets the whole children list again on every bind, taken from the same
        // item that set the button state.
        adapter.items = (holder.item as ChildrenConfirmationObnetia).children
    }

    /**
     * Gives the adapter DSL the LayoutInflater from the parent view's context.
     */
    private object ChildrenConfirmationInflater : (ViewGroup) -> LayoutInflater {

        override fun invoke(parent: ViewGroup): LayoutInflater =
                LayoutInflater.from(parent.context)
    }
}
