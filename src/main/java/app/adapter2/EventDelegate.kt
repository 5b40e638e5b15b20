/*
 * Renders Event items as teaser cards showing a background image chosen by event type, a date line
 * and the title. The setup block of createEventDelegate runs once per view holder: it makes the
 * whole row clickable and registers bindEvent for each bind. A tap passes the currently bound
 * Event and the card's image view to the EventClickListener.
 */
package app.adapter2

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.TeaserEventBinding
import app.deeplink.EventDrawables
import app.deeplink.TextFormats
import de.calrorix.meinbudni.model.service.remote.Event
import de.calrorix.meinbudni.ui.service.EventClickListener

fun createEventDelegate(eventsListener: EventClickListener): AdapterDelegate<List<Any>> = adapterDelegateViewBinding(
    { layoutInflater, root -> inflateBinding(layoutInflater, root) },
    { item, _, _ -> isEventItem(item) },
    { LayoutInflater.from(it.context) }
) { attachBindings(eventsListener, this) }

private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup): TeaserEventBinding {
    return TeaserEventBinding.inflate(layoutInflater, root, false)
}

private fun isEventItem(item: Any): Boolean {
    return item is Event
}

private fun attachBindings(eventsListener: EventClickListener, holder: AdapterDelegateViewBindingViewHolder<Any, *>) {
    // The listener sits on itemView, so a tap anywhere on the card counts. The Event is read at
    // tap time rather than captured here.
    holder.itemView.setOnClickListener { view -> onEventClicked(eventsListener, holder, view) }
    holder.bind { payloads -> bindEvent(holder, payloads) }
}

private fun onEventClicked(eventsListener: EventClickListener, holder: AdapterDelegateViewBindingViewHolder<Any, *>, view: View) {
    val event = holder.item as Event
    eventsListener.onEventClick(event, (holder.binding as TeaserEventBinding).imageView)
}

private fun bindEvent(holder: AdapterDelegateViewBindingViewHolder<Any, *>, payloads: List<Any>) = with(holder.binding as TeaserEventBinding) {
    // Image, date and title are all set on every bind, so nothing from an earlier Event remains on
    // a recycled holder.
    imageView.setImageResource(EventDrawables.getEventBackground((holder.item as Event).eventType))
    dateText.text = TextFormats.formatDateRangeDetailed(
        (holder.item as Event).startDateTime,
        (holder.item as Event).endDateTime,
        showTime = false,
        showEnd = false
    )
    titleText.text = (holder.item as Event).title
}
