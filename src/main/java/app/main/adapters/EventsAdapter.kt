package app.main.adapters

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.obnetia.diff.ObnetiaDiffCallback
import app.ui.adapter.CommonDelegates
import app.ui.adapter.InfoLinkModels
import de.calrorix.meinbudni.ui.service.EventClickListener
import teasers.EventDelegates

/**
 * Explicit view-type keys are used; the numbers only need to differ from each other within this
 * adapter.
 */
class EventsAdapter(eventsListener: EventClickListener) : AsyncListDifferDelegationAdapter(ObnetiaDiffCallback()) {

    init {
        delegatesManager.apply {
            addDelegate(25, EventDelegates.eventDelegate(eventsListener))
            addDelegate(88, InfoLinkModels.infoLinkDelegate())
            addDelegate(31, CommonDelegates.commonDelegate())
        }
    }
}
