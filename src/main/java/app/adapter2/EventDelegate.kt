package app.adapter2

import W2.c_2
import X2.a_2
import X2.b_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.TeaserEventBinding
import app.deeplink.EventDrawables
import app.deeplink.TextFormats
import de.calrorix.meinbudni.model.service.remote.Event
import de.calrorix.meinbudni.ui.service.EventClickListener

internal fun createEventDelegate(eventsListener: EventClickListener): c_2<Any> = b_2(
    { layoutInflater, root -> inflateBinding(layoutInflater, root) },
    { item, _, _ -> isEventItem(item) },
    { holder -> attachBindings(eventsListener, holder) },
    { LayoutInflater.from(it.context) }
)

private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup): TeaserEventBinding {
    return TeaserEventBinding.inflate(layoutInflater, root, false)
}

private fun isEventItem(item: Any): Boolean {
    return item is Event
}

private fun attachBindings(eventsListener: EventClickListener, holder: a_2<Any>) {
    // The whole row is clickable here, unlike the navigation delegates, which listen on a child
    // view.
    holder.itemView.setOnClickListener { view -> onEventClicked(eventsListener, holder, view) }
    holder.b { payloads -> bindEvent(holder, payloads) }
}

private fun onEventClicked(eventsListener: EventClickListener, holder: a_2<Any>, view: View) {
    val event = holder.e() as Event
    eventsListener.onEventClick(event = event, imageView = (holder.c() as TeaserEventBinding).eventImageIv)
}

/**
 * Each cast to Event throws ClassCastException for any other value. The delegate's check accepts
 * only Event.
 */
private fun bindEvent(holder: a_2<Any>, payloads: List<Any>) = with(holder.c() as TeaserEventBinding) {
    // The image comes from the event type alone, and no other image source is read here.
    eventImageIv.setImageResource(EventDrawables.getEventBackground((holder.e() as Event).eventType))
    // Both flags are false, so the formatter is asked for neither time nor end. endDateTime is
    // passed regardless.
    dateText.text = TextFormats.formatDateRangeDetailed(
        (holder.e() as Event).startDateTime,
        (holder.e() as Event).endDateTime,
        showTime = false,
        showEnd = false
    )
    titleText.text = (holder.e() as Event).title
}
